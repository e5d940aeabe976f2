/*
 * Holds three String fields with getters, setters and a toString that prints all three, and
 * nothing else. No field is checked or converted.
 */
package com.zenlalio.sclub.model.api;

public class Message {

    private String messagestatus;
    private String messageval;
    private String messagestr;

    public String getMessagestatus() {
        return messagestatus;
    }

    public String getMessagestr() {
        return messagestr;
    }

    public String getMessageval() {
        return messageval;
    }

    public void setMessagestatus(String messagestatus) {
        this.messagestatus = messagestatus;
    }

    public void setMessagestr(String messagestr) {
        this.messagestr = messagestr;
    }

    public void setMessageval(String messageval) {
        this.messageval = messageval;
    }

    @Override
    public String toString() {
        // String concatenation turns null into the text null, so a fresh instance prints as
        // Message{messagestatus='null', messageval='null', messagestr='null'}. A field with no
        // value and a field holding the word null look the same in the output.
        return "Message{" +
                "messagestatus='" + messagestatus + '\'' +
                ", messageval='" + messageval + '\'' +
                ", messagestr='" + messagestr + '\'' +
                '}';
    }
}
