/*
 * Answers, for one Permission, whether a plate asking for it may be offered.
 */
package ru.pelraro.presentation;

import ru.pelraro.mailbox.content.Permission;

public interface PermissionChecker {
    /**
     * @return whether a plate that asks for the permission may be offered
     */
    boolean check(Permission permission);
}
