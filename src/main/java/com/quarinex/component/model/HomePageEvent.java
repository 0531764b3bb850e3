package com.quarinex.component.model;

/**
 * Asks the home screen to come to the front, optionally on a tab (position) and for a task.
 */
public class HomePageEvent {
    private int position;
    private String task_id;
    private String subtask_id;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getSubtask_id() {
        return subtask_id;
    }

    public void setSubtask_id(String subtask_id) {
        this.subtask_id = subtask_id;
    }
}
