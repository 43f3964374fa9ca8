package com.zalbero.qmwj.event;

/**
 * EventBus event from the own resume page: type of the resume ("1" personal, "0" group) and its id.
 */
public class MyResumeEvent {
    private String type;
    private String id;

    public MyResumeEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
