/*
 * Data model handed to a FreeMarker template that renders the configurable view of a bibliographic
 * record. It bundles precalculated values, the record's marcXchange as a NodeModel for XPath
 * queries, the cover image URL, and an "unavailable cover" image. The DocTemplate and
 * DocTemplateDataModel annotations describe each value for whoever writes the template configured
 * under the named key. The fallback image is exposed as Base64-encoded PNG text so a template can
 * inline it.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model;

import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.util.LOG;

import freemarker.ext.dom.NodeModel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Base64;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;

import org.slf4j.Logger;

@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Værdier til Konfigureret visning",
        description = "Værdier som må benyttes ved opsætning af \"Konfigureret visning\" i detaljevisningen for en bibliografiske post.",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "bibliographic.record.configurabledisplay.template",
                description = "Visningsformatet \"Konfigureret visning\" i detaljevisningen for en bibliografiske post kan opsættes her."
        )
)
public class ConfigurableBibliographicRecordDataModel implements TemplateDataModel {
    private static Logger logger = LOG.get();
    
    private final PrecalculatedBibliographicRecordDataModel precalculatedValues;
    private final NodeModel marcXchange;
    private final URL coverImageURL;
    private final Image unavailableCoverImage;

    public ConfigurableBibliographicRecordDataModel(PrecalculatedBibliographicRecordDataModel precalculatedValues, NodeModel marcXchange, URL coverImageURL, Image unavailableCoverImage) {
        this.precalculatedValues = precalculatedValues;
        this.marcXchange = marcXchange;
        this.coverImageURL = coverImageURL;
        this.unavailableCoverImage = unavailableCoverImage;
    }

    @DocTemplateDataModel(description = "Forudberegnede værdier")
    public PrecalculatedBibliographicRecordDataModel getPrecalculatedValues() {
        return precalculatedValues;
    }

    @DocTemplateDataModel(
            description = "Forudberegnede marcXchange til brug med xPath",
            example =
                  "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<marcx:record format=\"danMARC2\" xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\">" +
                  " <marcx:datafield tag=\"080\" ind1=\"0\" ind2=\"0\">" +
                  " <marcx:subfield code=\"a\">Field080a</marcx:subfield>" +
                  " </marcx:datafield>" +
                  "</marcx:record>"
    )
    public NodeModel getMarcXchange() {
        return marcXchange;
    }

    @DocTemplateDataModel(
            description = "URL til forsidebillede",
            example = "https://moreinfo.addi.dk/2.9/more_info_get.php?lokalid=....."
    )
    public URL getCoverImageURL() {
        return coverImageURL;
    }

    @DocTemplateDataModel(
            description = "Base64-kodet billeddata for utilgængeligt forsidebillede i PNG-format",
            example = "WVhE5rWm10c2FtRnpaR1poYzJSbQ==..."
    )
    public String getUnavailableCoverImageBase64PNG() {
        // Converts the JavaFX image to an AWT image, because ImageIO only writes AWT images. A new
        // BufferedImage is created on every call.
        BufferedImage bufferedImage = SwingFXUtils.fromFXImage(unavailableCoverImage, null);
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // Encodes the image as PNG into memory, and the Base64 text of those bytes is
            // returned.
            ImageIO.write(bufferedImage, "png", outputStream);
            return Base64.getEncoder().encodeToString(outputStream.toByteArray());
        } catch (IOException e) {
            logger.warn("Failed to convert unavailableCoverImage to base64", e);
            return "";
        }
    }
}
