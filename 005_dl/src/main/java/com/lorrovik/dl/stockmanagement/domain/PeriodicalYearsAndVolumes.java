package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import java.util.ArrayList;
import java.util.List;

/**
 * The distinct years and volumes found among the issues of one periodical record. The lists are
 * mutable: the client sorts them in place.
 */
public class PeriodicalYearsAndVolumes extends POJO {

    /**
     * Both lists start empty and are returned as they are, so sorting them in place changes this
     * object. A setter given null makes its getter return null.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> volumeList = new ArrayList<>();

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    public List<String> getVolumeList() {
        return volumeList;
    }

    public void setVolumeList(List<String> volumeList) {
        this.volumeList = volumeList;
    }
}
