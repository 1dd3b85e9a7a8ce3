/*
 * Holds four location strings for one city, with accessors that only store and return them.
 */
package com.zenroto.tajicommunity.model.center;

public class UserCityParamsJsonInfo {
    /**
     * Field and accessor names keep their underscores, so a name-based property binding sees
     * city_id rather than cityId; renaming the field or its accessors changes that property name.
     */
    private String city_id;
    private String city_name;
    private String district_id;
    private String province_id;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
