/*
 * Loads flag images from classpath resources named after the lowercased enum name and caches one
 * per country, with a shared "missing" image as the fallback.
 */
package com.lorrovik.dl.ui.controls.comboboxes;

import com.lorrovik.dl.loanerregistry.domain.Country;

import java.io.InputStream;
import java.util.EnumMap;

import javafx.scene.image.Image;

public class CountryFlagLoader {
    private static final String BASE = "com/lorrovik/dl/client/administrationclient/stylesheets/images/flags/";

    private static final EnumMap<Country, Image> country2FlagImage = new EnumMap<>(Country.class);

    private static Image defaultIcon;

    private CountryFlagLoader() {
    }


    public static Image getCountryFlagIcon(Country country) {
        // A cached fallback also ends the lookup, so a missing flag file is searched for only once
        // per country.
        if (country2FlagImage.containsKey(country)) {
            return country2FlagImage.get(country);
        }

        // The country must not be null, since its name builds the path.
        Image img = loadFlag(country.name());
        img = img == null ? getDefaultIcon() : img;
        country2FlagImage.put(country, img);

        return img;
    }

    private static Image getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = loadFlag("missing");
        }

        return defaultIcon;
    }

    private static Image loadFlag(String isoCode) {
        String imageResource = BASE + isoCode.toLowerCase() + ".png";
        // The context class loader is tried first, then the system class loader.
        InputStream is = (Thread.currentThread().getContextClassLoader().getResourceAsStream(imageResource));
        if (is == null) {
            is = ClassLoader.getSystemResourceAsStream(imageResource);
        }

        return is != null ? new Image(is) : null;
    }
}
