/*
 * Builds at compile time the Dagger map that ViewModelFactory reads. Each key is a ViewModel class
 * and each value is a provider of that ViewModel. Each @Binds @IntoMap method adds one entry:
 * Dagger builds the parameter's class through its @Inject constructor, upcasts it to ViewModel and
 * files it under the class named in @ViewModelKey. Because @MapKey unwraps its single value, the
 * map is keyed by the class itself, not by the annotation. No ViewModel is built here; one exists
 * only when its map provider is asked.
 */
package com.alvatia.flavorDagger

import androidx.lifecycle.ViewModel

import com.alvatia.CameraKt.cameraKitViewModel
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceViewModel
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterViewModel
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocsViewModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonViewModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionViewModel
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TasksViewModel
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailViewModel
import com.alvatia.TotalRecall.bankAccount.BankAccountViewModel

import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap

import kotlin.reflect.KClass

/**
 * Key of one entry in the ViewModel map that ViewModelFactory reads.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * The ViewModels that ViewModelFactory can create: one map entry per class, each built through
 * its @Inject constructor. A class missing here cannot be obtained through the factory.
 */
@Module
abstract class ViewModelModule {

    /**
     * Every entry below follows this shape: the key and the parameter name the same class, so a
     * lookup by that class yields an instance of it. Dagger rejects two methods with the same key
     * when it builds the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PerformanceViewModel::class)
    internal abstract fun bindPerformanceViewModel(viewModel: PerformanceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SingleTaskCommonViewModel::class)
    internal abstract fun bindSingleTaskCommonViewModel(viewModel: SingleTaskCommonViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserDocsViewModel::class)
    internal abstract fun bindUserDocsViewModel(viewModel: UserDocsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BankAccountViewModel::class)
    internal abstract fun bindBankAccountViewModel(viewModel: BankAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserDetailViewModel::class)
    internal abstract fun bindUserDetailViewModel(viewModel: UserDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FilterFragmentViewModel::class)
    internal abstract fun bindFilterFragmentViewModel(viewModel: FilterFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TasksViewModel::class)
    internal abstract fun bindTasksViewModel(viewModel: TasksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(cameraKitViewModel::class)
    internal abstract fun bindCameraKitViewModel(viewModel: cameraKitViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LastStateFilterViewModel::class)
    internal abstract fun bindLastStateFilterViewModel(viewModel: LastStateFilterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CollectionViewModel::class)
    internal abstract fun bindCollectionViewModel(viewModel: CollectionViewModel): ViewModel
}
