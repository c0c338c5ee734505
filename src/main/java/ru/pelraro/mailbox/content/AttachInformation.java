/*
 * An empty type with no state, used in the attachment loading signature.
 */
package ru.pelraro.mailbox.content;

public class AttachInformation {
}
