/*
 * Sealed base for field view models, each carrying a label.
 */
package com.ralvaren.android.models.forms

sealed class UiFieldVm(val label: String)
