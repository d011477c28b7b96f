/*
 * Holds the single shared string constant NAME, valued taskSystemPU.
 */
package com.lorrovik.dl.domain;

public class TaskSystemPU {

    public static final String NAME = "taskSystemPU";
}
