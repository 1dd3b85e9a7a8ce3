/*
 * Holds one encyclopedia category as four Strings (ID, name, show flag and weight), with plain
 * accessors and no logic.
 */
package com.zenroto.tajicommunity.model.taijihome;

/**
 * 百科类别
 */

public class TaiJiHomeTypeBean {

    /**
     * These field names use snake_case, unlike the camelCase models beside this class. A mapper
     * that binds JSON keys to field names needs keys such as encyclopedias_class_id spelled
     * exactly this way.
     */
    private String encyclopedias_class_id;      //   	百科类别id

    private String encyclopedias_class_name;      // 	百科类别名称

    private String is_show;        // 	是否显示

    private String order_weight;      //  	权重

    public String getEncyclopedias_class_id() {
        return encyclopedias_class_id;
    }

    public String getEncyclopedias_class_name() {
        return encyclopedias_class_name;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public void setEncyclopedias_class_id(String encyclopedias_class_id) {
        this.encyclopedias_class_id = encyclopedias_class_id;
    }

    public void setEncyclopedias_class_name(String encyclopedias_class_name) {
        this.encyclopedias_class_name = encyclopedias_class_name;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }
}
