/*
 * Element type of a template's extAttr list, filled by Gson from JSON.
 */
package com.oct.ga.comm.domain.template;

public class ChecknameJsonBean {

    private String checkname;

    public String getCheckname() {
        return checkname;
    }
}
