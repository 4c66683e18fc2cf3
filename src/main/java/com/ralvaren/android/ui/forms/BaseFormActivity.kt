package com.ralvaren.android.ui.forms

import android.content.Context
import android.content.Intent
import android.view.Menu
import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.form.Control

// SKELETON: replaced by the issue that writes this screen.
abstract class BaseFormActivity : BaseActivity(), FormView {
    abstract val formPresenter: BaseFormPresenter
    open fun parseIntent(intent: Intent) {}
    open fun configureMenu(menu: Menu) {}
    fun onItemSaved() {}
    override fun getContext(): Context = this
    override fun setControls(controls: List<Control>) {}
    override fun clearField(fieldId: Int) {}
    override fun showImages(uris: List<String>, position: Int, fieldId: Int) {}
    override fun hideLoading() {}
    override fun showSaved(title: String) {}
    override fun showRequestError(title: String, why: String?) {}
    override fun showValidationError(message: String) {}
}
