/*
 * An empty generic marker interface; feature checks take it together with arguments.
 */
package ru.pelraro.mailbox.content;

public interface MailFeature<P> {
}
