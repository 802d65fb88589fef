/*
 * An event object that holds a single int id; the activities post it on the default EventBus.
 */
package com.fenriza.xinguzheng.tk;

public class ComEvent {
    public int id;
    public ComEvent(int id) {
        this.id = id;
    }
    public int getid() {
        return id;
    }

}
