/*
 * Keeps a Spring ApplicationContext in a static field: getContext returns null until
 * setApplicationContext runs, and a later call replaces the stored context.
 */
package com.oct.ga.stp;

import org.springframework.context.ApplicationContext;

/**
 * 程序唯一的spring context
 */
public class ApplicationContextUtil {

    private static ApplicationContext context;

    public static void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static ApplicationContext getContext() {
        return context;
    }
}
