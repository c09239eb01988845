/*
 * Resets and recomputes per-account badge counters. After booting Spring from
 * application-config.xml, main marks all messages as received with one timestamp. Then, for every
 * account, it sets messageNum to zero, counts invites against the account's known login names and
 * counts task logs, writing each value back through the badge service. One table row per account
 * shows id, message count, invite count and nickname. Unlike RecountBadgeNumService, message
 * counts here are never counted, only zeroed after the batch update.
 */
package com.obretia.ga.admin;

import com.oct.ga.comm.DatetimeUtil;
import com.oct.ga.comm.SupSocketException;
import com.oct.ga.comm.domain.account.AccountBasic;
import com.oct.ga.comm.domain.account.LoginInfo;
import com.oct.ga.service.GaBadgeNumService;
import com.oct.ga.service.GaMessageService;
import com.oct.ga.stp.ApplicationContextUtil;
import com.obretia.ga.sup.account.SupAccountService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 清空冗余字段
 * 统计所有用户的的<code>badgeNum</code>表，并更新到数据库中
 *
 */
public class CleanBadgeNumService {

    /**
     * 将所有账户的messageNum清零，并对inviteNum、taskLogNum进行统计
     * 
     * @param args null
     * @throws IOException
     * @throws SupSocketException 
     * @throws InterruptedException 
     */
    public static void main(String[] args) throws IOException, InterruptedException, SupSocketException {
        logger.info("CleanBadgeNumService service is starting...");

        initSpringApp();

        logger.info("CleanBadgeNumService service start success!");

        SupAccountService supAccountService = (SupAccountService)ApplicationContextUtil.getContext().getBean("supAccountService");
        GaBadgeNumService gaBadgeNumService = (GaBadgeNumService)ApplicationContextUtil.getContext().getBean("gaBadgeNumService");
        GaMessageService gaMessageService = (GaMessageService)ApplicationContextUtil.getContext().getBean("gaMessageService");
        
        // Taken once and passed to the batch update, which runs before the loop, so it has already
        // finished when the message counters are zeroed.
        int timestamp = DatetimeUtil.currentTimestamp();
        // 标识所有消息为已接收
        gaMessageService.batchUpdateAllMessageToReceivedState(timestamp);
        
        System.out.println("|----------------------------------------|----------|----------|------------------------------|");
        System.out.println("|accountId                               |messageNum|inviteNum |accountName                   |");
        System.out.println("|----------------------------------------|----------|----------|------------------------------|");
        
        List<AccountBasic> accounts = supAccountService.queryAllAccountBasic();
        for (AccountBasic account : accounts) {
            String accountId = account.getAccountId();
            String accountName = account.getNickname();
            
            // 消息数量清零
            short messageNum = 0;
            // Zero is written for every account rather than counted.
            gaBadgeNumService.modifyMessageNum(accountId, messageNum);
            
            // Collects the login names passed to countInviteNum; an account with neither login
            // type passes an empty list.
            List<LoginInfo> logins = new ArrayList<LoginInfo>();
            
            // Login types 1601 and 1602 are looked up separately. A null result means the account
            // has no login of that type and nothing is added, so the list holds zero, one or two
            // entries.
            String email = supAccountService.queryLoginName(accountId, (short) 1601);
            if (email != null) {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setLoginType((short) 1601);
                loginInfo.setLoginName(email);
                logins.add(loginInfo);
            }
            String phone = supAccountService.queryLoginName(accountId, (short) 1602);
            if (phone != null) {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setLoginType((short) 1602);
                loginInfo.setLoginName(phone);
                logins.add(loginInfo);
            }
            
            // 统计邀请数量
            short inviteNum = gaBadgeNumService.countInviteNum(accountId, logins);
            // Counts are right-aligned in ten columns and the nickname left-aligned in thirty; the
            // row is printed before the invite count is saved.
            String desc = String.format("|%-40s|%10d|%10d|%-30s", accountId, messageNum, inviteNum, accountName);
            System.out.println(desc);
            gaBadgeNumService.modifyInviteNum(accountId, inviteNum);
            
            // 统计任务日志数量
            short taskLogNum = gaBadgeNumService.countTaskLogNum(accountId);
            gaBadgeNumService.modifyTaskLogNum(accountId, taskLogNum);
            
            
        }
        System.out.println("|----------------------------------------|----------|----------|------------------------------|");
    }

    /**
     * 初始化程序
     */
    private static void initSpringApp() {
        String springXmlFile = "classpath:application-config.xml";
        ApplicationContext applicationContext = new ClassPathXmlApplicationContext(springXmlFile);
        // Keeps the context in the static holder that main reads the three service beans from.
        ApplicationContextUtil.setApplicationContext(applicationContext);
        logger.info("init ApplicationContext");
    }
    
    private static final Logger logger = LoggerFactory.getLogger(CleanBadgeNumService.class);
}
