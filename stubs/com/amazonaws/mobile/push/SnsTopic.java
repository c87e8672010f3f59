// Stand-in for the AWS Mobile Hub's SNS topic.
package com.amazonaws.mobile.push;

public class SnsTopic {
    private final String topicArn;

    public SnsTopic(String topicArn) {
        this.topicArn = topicArn;
    }

    public String getTopicArn() {
        return topicArn;
    }
}
