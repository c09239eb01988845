/*
 * Removes expired activities from the publish store in one pass. main boots a Spring context from
 * application-config.xml and takes the publish and activity service beans. It then walks every
 * activity id the publish service returns, loads that activity's details, and removes the id when
 * the activity's end time has passed. Each id is printed as a fixed-width table row with its start
 * and end times and the action taken, Remove or N/A.
 */
package com.obretia.ga.admin;

import com.oct.ga.comm.DatetimeUtil;
import com.oct.ga.comm.domain.club.ActivityDetailInfo;
import com.oct.ga.service.GaActivityService;
import com.oct.ga.service.GaPublishService;
import com.oct.ga.stp.ApplicationContextUtil;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ActivityCleanPublishLocService {
    
    public static void main( String[] args ) throws IOException {
        logger.info("ActivityCleanPublishLocService service is starting...");

        initSpringApp();
        
        logger.info("ActivityCleanPublishLocService service start success!");
        
        // Reads the context that initSpringApp stored, so that call has to come first; the bean
        // names must match the definitions in the XML file.
        ApplicationContext context = ApplicationContextUtil.getContext();
        GaPublishService publishService = (GaPublishService) context.getBean("gaPublishService");
        GaActivityService clubActivityService = (GaActivityService) context.getBean("clubActivityService");
        
        System.out.println("|----------------------------------------|---------------|---------------|----------|");
        System.out.println("|ActivityId                              |Starttime      |Endtime        |Action    |");
        System.out.println("|----------------------------------------|---------------|---------------|----------|");
        
        // Taken once before the loop, so every activity is compared with the same instant. The
        // test below is strict: with currtime 1000, an end time of 999 is removed but an end time
        // of 1000 is kept.
        int currtime = DatetimeUtil.currentTimestamp();
        
        List<String> activityIds = publishService.queryAllActivityIds();
        for (String activityId : activityIds) {
            
            ActivityDetailInfo activity = clubActivityService.query(activityId, null);
            
            if (currtime > activity.getEndTime()) {
                // Column widths 40, 15, 15 and 10 match the dashes of the header rows.
                String desc = String.format("|%-40s|%-15s|%-15s|%-10s|", activityId, DatetimeUtil.time2Str(activity.getStartTime()), DatetimeUtil.time2Str(activity.getEndTime()), "Remove");
                System.out.println(desc);
                
                publishService.remove(activityId);
            }
            else {
                String desc = String.format("|%-40s|%-15s|%-15s|%-10s|", activityId, DatetimeUtil.time2Str(activity.getStartTime()), DatetimeUtil.time2Str(activity.getEndTime()), "N/A");
                System.out.println(desc);
            }
        }
        System.out.println("|----------------------------------------|---------------|---------------|----------|");

    }
    

    private static void initSpringApp() {
        String springXmlFile = "classpath:application-config.xml";
        ApplicationContext applicationContext = new ClassPathXmlApplicationContext(springXmlFile);
        // Stored in a static holder so that main can look the beans up afterwards.
        ApplicationContextUtil.setApplicationContext(applicationContext);
        logger.info("init ApplicationContext");
    }
    
    private static final Logger logger = LoggerFactory.getLogger(ActivityCleanPublishLocService.class);
}
