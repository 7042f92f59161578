/*
 * Abstract printer whose one method takes any Serializable value and returns the printer.
 */
package app.reposta.data;

import java.io.Serializable;

/**
 * Base of text.StreamAppendable: prints a value and returns itself so calls can chain.
 */
public abstract class AppendableBase {
    public abstract AppendableBase print(Serializable serializable);
}
