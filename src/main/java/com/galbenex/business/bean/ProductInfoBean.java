/*
 * Product details sent along with a top-up-and-buy request. Product ID and amount are fixed by the
 * constructor and have no setters. The assignment, ticket and task IDs are optional and stay null
 * unless set.
 */
package com.galbenex.business.bean;

/**
 * 充值并购买时随充值提交的产品信息（productInfo）
 */
public class ProductInfoBean {
    private String productId;
    private String assignmentId;
    private double amount;
    private String ticketId;
    private String taskId;

    /**
     * This is the only constructor, so every instance has a product ID and amount from the start.
     */
    public ProductInfoBean(String productId, double amount) {
        this.productId = productId;
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public double getAmount() {
        return amount;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
