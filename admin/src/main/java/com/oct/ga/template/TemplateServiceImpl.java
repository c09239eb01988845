/*
 * Stores a template as one ga_template row: a few fields as columns, and the whole bean serialized
 * by Gson in define_json.
 */
package com.oct.ga.template;

import com.google.gson.Gson;
import com.oct.ga.comm.domain.template.TemplateDefineJsonBean;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * 模版存放在ga_template表中，define_json为整个模版定义
 */
public class TemplateServiceImpl extends JdbcDaoSupport {

    public void add(TemplateDefineJsonBean template) {
        // The JSON includes children and the parent id as they stand in the bean; a null
        // templatePid is bound as SQL NULL, and Gson leaves null fields out of the JSON.
        getJdbcTemplate().update("INSERT INTO ga_template (template_id, template_pid, template_name, ext_attr_type,"
                + " create_time, last_update_time, define_json) VALUES (?, ?, ?, ?, ?, ?, ?)",
                template.getTemplateId(), template.getTemplatePid(), template.getTemplateName(), template.getExtAttrType(),
                template.getCreateTime(), template.getLastUpdateTime(), new Gson().toJson(template));
    }
}
