/*
 * Declares an empty class that holds no fields and no methods.
 */
package ru.pelraro.mailbox;

public class FolderLoginParams {
}
