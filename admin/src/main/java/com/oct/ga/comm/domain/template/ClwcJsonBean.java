/*
 * Adds a default number and a unit to each entry; JsonParser binds extAttr to this subtype for
 * type 313.
 */
package com.oct.ga.comm.domain.template;

/**
 * extAttrType为313的模版的扩展属性
 */
public class ClwcJsonBean extends ChecknameJsonBean {

    private int defaultNum;
    private String unit;

    public int getDefaultNum() {
        return defaultNum;
    }

    public String getUnit() {
        return unit;
    }
}
