/*
 * Imports a template and its child templates from a directory of JSON files into the database
 * through the template service. import2Db reads the master define.json in the given directory and
 * uses its template id to load the detailed definition from define/<templateId>.json. It clears
 * that definition's parent id, stamps create and update times and adds it. It then does the same
 * lookup for each child listed in the master file, parsing each child's detail with that child's
 * extAttrType and adding it without changes. printTemplate echoes every template added to standard
 * output, and readFromFile supplies the raw UTF-8 text.
 */
package com.obretia.ga.admin;

import com.oct.ga.comm.DatetimeUtil;
import com.oct.ga.comm.domain.template.AttachmentJsonBean;
import com.oct.ga.comm.domain.template.ChecknameJsonBean;
import com.oct.ga.comm.domain.template.ClwcJsonBean;
import com.oct.ga.comm.domain.template.TemplateDefineJsonBean;
import com.oct.ga.comm.parser.JsonParser;
import com.oct.ga.stp.utility.BufferedRandomAccessFile;
import com.oct.ga.template.TemplateServiceImpl;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ImportTemplateUtil {
    
    private static final String DEFINE_FILE = "define.json";

    public static void main(String[] argv) throws IOException {
        // The single argument is the template directory; it is joined to file names by plain
        // concatenation, so it needs a trailing separator.
        String pathname = argv[0];
        
        import2Db(pathname);
    }

    public static void import2Db(String pathname) throws IOException {
        
        String springXmlFile = "classpath:application-config.xml";
        // A new context is built here without going through ApplicationContextUtil; the bean is
        // cast to the implementation class, so it must be a TemplateServiceImpl.
        ApplicationContext applicationContext = new ClassPathXmlApplicationContext(springXmlFile);
        TemplateServiceImpl templateService = (TemplateServiceImpl)applicationContext.getBean("gaTemplateService");
        
        // With pathname /data/tpl/ this reads /data/tpl/define.json, and a master templateId of T1
        // then leads to /data/tpl/define/T1.json.
        String masterDefineFile = pathname + DEFINE_FILE;
        String jsonStr = readFromFile(masterDefineFile);
        // The master and the top-level detail are both parsed with the fixed extension type 311;
        // children use their own type taken from the master file.
        TemplateDefineJsonBean masterTemplateDefine = JsonParser.json2TemplateDefine(jsonStr, 311);
        
        System.out.println("templateId: " + masterTemplateDefine.getTemplateId());
        System.out.println("templateName: " + masterTemplateDefine.getTemplateName());
        System.out.println("extAttrType: " + masterTemplateDefine.getExtAttrType());
        System.out.println();
        
        String detailDefineFile = pathname + "define/" + masterTemplateDefine.getTemplateId() + ".json";
        jsonStr = readFromFile(detailDefineFile);
        TemplateDefineJsonBean detailTemplateDefine = JsonParser.json2TemplateDefine(jsonStr, 311);
        
        // 去除父模版id
        detailTemplateDefine.setTemplatePid(null);
        
        // Both times get the same value. Only the top-level template is stamped; children keep
        // whatever times the parser gives them.
        int timestamp = DatetimeUtil.currentTimestamp();
        detailTemplateDefine.setCreateTime(timestamp);
        detailTemplateDefine.setLastUpdateTime(timestamp);
        
        printTemplate(detailTemplateDefine);
        templateService.add(detailTemplateDefine);
        
        System.out.println("------------------------------- children template ---------------------------------");
        
        List<TemplateDefineJsonBean> children = masterTemplateDefine.getChildren();
        for (TemplateDefineJsonBean childMasterTemplateDefine : children ) {
            System.out.println("templateId: " + childMasterTemplateDefine.getTemplateId());
            System.out.println("templateName: " + childMasterTemplateDefine.getTemplateName());
            System.out.println("extAttrType: " + childMasterTemplateDefine.getExtAttrType());
            System.out.println();
            
            String childDetailDefineFile = pathname + "define/" + childMasterTemplateDefine.getTemplateId() + ".json";
            jsonStr = readFromFile(childDetailDefineFile);
            // The child's extAttrType comes from its entry in the master define.json, not from the
            // child's own file, and is handed to the parser.
            TemplateDefineJsonBean childDetailTemplateDefine = JsonParser.json2TemplateDefine(jsonStr, childMasterTemplateDefine.getExtAttrType());
            
            printTemplate(childDetailTemplateDefine);
            templateService.add(childDetailTemplateDefine);
        }
    }

    private static void printTemplate(TemplateDefineJsonBean template) {
        
        System.out.println("templateId: " + template.getTemplateId());
        System.out.println("templateName: " + template.getTemplateName());
        System.out.println("templateType: " + template.getTemplateType());
        System.out.println("templatePid: " + template.getTemplatePid());
        System.out.println("templateDesc: " + template.getTemplateDesc());
        System.out.println("version: " + template.getVersion());
        System.out.println("startTime: " + template.getStartTime());
        System.out.println("endTime: " + template.getEndTime());
        System.out.println("extAttrType: " + template.getExtAttrType());

        System.out.println("------------------------------- extends Attribute ---------------------------------");
        
        List<ChecknameJsonBean> extAttrs = template.getExtAttr();
        // When the type is 313, each entry is cast to ClwcJsonBean to print its default number and
        // unit, so every extension attribute of such a template must be that subclass or the cast
        // throws ClassCastException.
        for (ChecknameJsonBean extAttr : extAttrs) {
            System.out.println("checkname: " + extAttr.getCheckname());
            if (template.getExtAttrType() == 313) {
                ClwcJsonBean clwcJsonBean = (ClwcJsonBean) extAttr;
                System.out.println("defalutNum: " + clwcJsonBean.getDefaultNum());
                System.out.println("unit: " + clwcJsonBean.getUnit());
            }
        }
        
        System.out.println();
        System.out.println("------------------------------- attachments ---------------------------------");

        List<AttachmentJsonBean> attachments = template.getAttachments();
        for (AttachmentJsonBean attachment : attachments) {
            System.out.println("attachmentName: " + attachment.getName());
            System.out.println("attachmentFilename: " + attachment.getFilename());
            System.out.println();
        }
        
        System.out.println("permissionMode: " + template.getPermissionMode());
        System.out.println("splitForEachMember: " + template.isSplitForEachMember());
        System.out.println("feedbackInvite: " + template.isFeedbackInvite());
        System.out.println("feedbackCompleted: " + template.isFeedbackUpdate());
        
    }

    private static String readFromFile(String pathname) throws IOException {
        // Opened read-only. The whole file length is cast to int and read into one array, so the
        // file must be smaller than Integer.MAX_VALUE bytes.
        BufferedRandomAccessFile brafReadFile = new BufferedRandomAccessFile(pathname, "r");
        synchronized (brafReadFile) {
            int readSize = (int) brafReadFile.length();

            byte[] bytes = new byte[readSize];
            brafReadFile.read(bytes, 0, readSize);
            
            brafReadFile.close();
            
            // The bytes are decoded as UTF-8 whatever the platform default charset is.
            return new String(bytes, "utf-8");
        }
    }
    
    private static final Logger logger = LoggerFactory.getLogger(ImportTemplateUtil.class);
}
