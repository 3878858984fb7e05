/*
 * Payload holding the list of regions, each with a code, a name and a cover.
 */
package com.calvavo.seasonchoice.ui.abroad.bean;

import java.util.List;

/**
 * Only getters exist, so the fields are filled from outside, as a JSON converter does by field
 * name.
 */
public class GlobaCountryRes {

    private List<RegionListBean> regionList;

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public static class RegionListBean {

        private String regionCode;
        private String regionName;
        private String cover;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getCover() {
            return cover;
        }
    }
}
