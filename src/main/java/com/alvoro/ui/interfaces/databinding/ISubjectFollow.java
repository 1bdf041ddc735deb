/*
 * Serializable followed-subject entry that exposes only a catalog label string.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface ISubjectFollow extends Serializable{
    String getCatalogLabel();
}
