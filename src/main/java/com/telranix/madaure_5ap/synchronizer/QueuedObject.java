/*
 * Serializable pairing of an ObjectType tag with any payload; writing it out fails unless the
 * payload is null or serializable too.
 */
package com.telranix.madaure_5ap.synchronizer;

import java.io.Serializable;

public class QueuedObject implements Serializable {
    private static final long serialVersionUID = 1L;

    ObjectType type;
    Object object;

    public QueuedObject(ObjectType type, Object object) {
        this.type = type;
        this.object = object;
    }

    public ObjectType getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
