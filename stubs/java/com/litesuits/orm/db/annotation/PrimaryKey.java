/* Stand-in for LiteOrm's annotation (see com.litesuits.orm.LiteOrm): the primary key field. */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();

    /** who assigns the key: BY_MYSELF, the caller */
    enum AssignType {
        BY_MYSELF
    }
}
