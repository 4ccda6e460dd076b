/*
 * Operations for sending web messages, plain text, or text with a code, plus flushing.
 */
package com.dralanix.uniwebview;

public interface MessageSender {
    void flush();

    void send(WebMessage message);

    void sendText(String text);

    void sendWithCode(String text, int code);
}
