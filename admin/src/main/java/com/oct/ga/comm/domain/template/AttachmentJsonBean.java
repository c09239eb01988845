/*
 * One attachment entry of a template definition, filled by Gson from JSON.
 */
package com.oct.ga.comm.domain.template;

public class AttachmentJsonBean {

    private String name;
    private String filename;

    public String getName() {
        return name;
    }

    public String getFilename() {
        return filename;
    }
}
