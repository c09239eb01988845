/*
 * Gson binding of one template definition: JsonParser fills it from JSON, and TemplateServiceImpl
 * writes it back as the define_json column. Gson sets the fields directly by name, so callers use
 * the getters and the few setters. The setters cover only the parent id, extAttr and the two
 * update times, the values a caller can replace after parsing. A template can hold more templates
 * of the same type in children.
 */
package com.oct.ga.comm.domain.template;

import java.util.List;

public class TemplateDefineJsonBean {

    private String templateId;
    private String templateName;
    private int templateType;
    private String templatePid;
    private String templateDesc;
    private int version;
    /**
     * Seconds timestamps, like createTime and lastUpdateTime; a key absent from the JSON leaves 0,
     * since Gson keeps field defaults for absent keys.
     */
    private int startTime;
    private int endTime;
    private int extAttrType;
    /**
     * Declared with the base element type: Gson alone fills plain ChecknameJsonBean entries, and
     * JsonParser replaces the list with ClwcJsonBean entries for type 313. When the bean is
     * written, Gson serializes each element by its runtime class, so the subtype's extra fields
     * are written too.
     */
    private List<ChecknameJsonBean> extAttr;
    /**
     * Null when the JSON has no attachments key.
     */
    private List<AttachmentJsonBean> attachments;
    private int permissionMode;
    private boolean splitForEachMember;
    private boolean feedbackInvite;
    private boolean feedbackUpdate;
    private int createTime;
    private int lastUpdateTime;
    /**
     * Nested templates are bound recursively by Gson, but JsonParser re-binds only the top-level
     * extAttr, so a child's extAttr entries stay ChecknameJsonBean.
     */
    private List<TemplateDefineJsonBean> children;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTemplatePid() {
        return templatePid;
    }

    public void setTemplatePid(String templatePid) {
        this.templatePid = templatePid;
    }

    public String getTemplateDesc() {
        return templateDesc;
    }

    public int getVersion() {
        return version;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getExtAttrType() {
        return extAttrType;
    }

    public List<ChecknameJsonBean> getExtAttr() {
        return extAttr;
    }

    public void setExtAttr(List<ChecknameJsonBean> extAttr) {
        this.extAttr = extAttr;
    }

    public List<AttachmentJsonBean> getAttachments() {
        return attachments;
    }

    public int getPermissionMode() {
        return permissionMode;
    }

    public boolean isSplitForEachMember() {
        return splitForEachMember;
    }

    public boolean isFeedbackInvite() {
        return feedbackInvite;
    }

    public boolean isFeedbackUpdate() {
        return feedbackUpdate;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public List<TemplateDefineJsonBean> getChildren() {
        return children;
    }
}
