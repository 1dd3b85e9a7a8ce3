/*
 * Holds a module's name and image as two strings, with getters and setters that only copy values.
 */
package com.zenroto.tajicommunity.model.main;

public class MainTypeBean {
    private String moduleImg;
    private String moduleName;

    public String getModuleImg() {
        return moduleImg;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleImg(String moduleImg) {
        this.moduleImg = moduleImg;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
