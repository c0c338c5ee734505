/*
 * Supplies a Configuration through a single getter that each implementer defines.
 */
package ru.pelraro;

import ru.pelraro.mailbox.content.Configuration;

public interface PlateConfigSource {
    Configuration getConfiguration();
}
