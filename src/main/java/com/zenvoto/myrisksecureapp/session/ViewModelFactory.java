/*
 * Supplies ViewModels that need a Context, each built around the application context passed in at
 * construction. Only DeclarationViewModel is known to this factory; a request for any other class
 * throws IllegalArgumentException.
 */
package com.zenvoto.myrisksecureapp.session;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvoto.myrisksecureapp.ui.declaration.DeclarationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final Context appContext;

    public ViewModelFactory(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext,"applicationContext");
        this.appContext = applicationContext;

    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass,"modelClass");
        // isAssignableFrom is true for DeclarationViewModel or any of its supertypes, so a request
        // for ViewModel.class also yields a DeclarationViewModel.
        if (modelClass.isAssignableFrom(DeclarationViewModel.class)) {
            return (T) new DeclarationViewModel(appContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
