/*
 * Empty marker interface with no methods; it carries meaning only through the types that refer to
 * it.
 */
package com.renvazo.foundation.entity.criteria;

public interface PutCriteria {

}
