/*
 * Declares the members-injection entry points of the Dagger graph: each method takes one
 * already-built object and fills its @Inject fields and methods from the bindings of the component
 * that implements this interface. The interface carries no @Component annotation, so Dagger
 * generates the method bodies only for MainComponent, which extends it. A caller passes itself,
 * usually as `inject(this)`, and must do so before it reads any injected member, because those
 * members stay unset until the call returns. Kotlin picks the overload from the argument's static
 * type at compile time, so each injectable class needs its own method here.
 */
package com.alvatia.flavorDagger

import com.alvatia.ApiCalls.S3Api.S3ApiCall
import com.alvatia.AppWiseUtis.Sms.SmsIntentServices
import com.alvatia.AppWiseUtis.Sms.SmsUtils
import com.alvatia.AppWiseUtis.Sms.SmsUtilsNew
import com.alvatia.CameraKt.CameraFragment
import com.alvatia.CameraKt.CameraPreviewFragment
import com.alvatia.CommonForm.CommonFormActivity
import com.alvatia.LocationUtils.LocationUtils
import com.alvatia.PermissionScreen.PermissionFragment
import com.alvatia.RazorPay.RazorPayActivity
import com.alvatia.Services.CurrentLocationServices
import com.alvatia.Services.MyAndroidFirebaseInstanceIdService
import com.alvatia.Services.MyGcmJobService
import com.alvatia.Splash.SplashActivityViewModel
import com.alvatia.TotalRecall.ApiCalls.CommonApiCalls
import com.alvatia.TotalRecall.ApiCalls.EditTaskApiCalls
import com.alvatia.TotalRecall.ApiCalls.PaymentApiCalls
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity_ViewModel
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_Fragment
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_FragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BACouponShareWithContactsViewModel
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Adapter
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Fragment
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BACouponShareWithUsersViewModel
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupon_Share_With_User_Fragment
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupons_Share_With_User_Adapter
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BASwipableListView
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskBaseAdapter
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskNewPresenter
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskUserFunnel
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BA_Task_New_Reminder_User_Adapter
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.SendRemindersFragment
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.BaSegmentFragment
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.DashboardAdapter
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.ImmediateSegmentFragment
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceDashboardFragment
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceRepo
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceViewModel
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.SegmentFragment
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_Fragment
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_FragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.Roles_Stats_Adapter
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.Hierarchy_Children_FragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.MyTeamSingleAgent
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.BA_Search_FragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.SearchFragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_FragmentViewModel
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_TaskFragmentCardViewModel
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_Task_Fragment_card
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterDialog
import com.alvatia.TotalRecall.BA.view.ba_task_view.ReasonsFunnelFragment
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentAdapter
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentViewerFragment
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocs
import com.alvatia.TotalRecall.BA.view.documents_view.WetSignFragment
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementFragment
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementViewModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.TotalRecall.ESign.BAESignFragment
import com.alvatia.TotalRecall.ESign.DocUpload.DocUpload
import com.alvatia.TotalRecall.ESign.DocUpload.DocUploadViewModel
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsFragment
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsViewModel
import com.alvatia.TotalRecall.ESign.FormFragment.FormFragment
import com.alvatia.TotalRecall.ESign.FormFragment.FormViewModel
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityFragment
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityViewModel
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RCEsingRepo
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcEsignFragment
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcLeegalityViewModel
import com.alvatia.TotalRecall.ESign.NoAadhar.NoAadharFragment
import com.alvatia.TotalRecall.ESign.NoAadhar.NoAadharViewModel
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocFlow
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocUploadFragment
import com.alvatia.TotalRecall.Maps.LocationHistory.LocationHistory
import com.alvatia.TotalRecall.Maps.model.MapManager
import com.alvatia.TotalRecall.PDFUnzippingEtc
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.CreatePasswordFragment
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.CreatePasswordViewModel
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpFragment
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpViewModel
import com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo.BasicInfoFragment
import com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo.BasicInfoViewModel
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginFragment
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginViewModel
import com.alvatia.TotalRecall.RegistrationFlow.TRProgress.ProgressFragment
import com.alvatia.TotalRecall.RegistrationFlow.TRProgress.ProgressViewModel
import com.alvatia.TotalRecall.ShareScreen.ShareScreenFragment
import com.alvatia.TotalRecall.SignedDoc.SignedDocFlowViewModel
import com.alvatia.TotalRecall.SignedDoc.SignedDocListFragment
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskAdapter
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskFragment
import com.alvatia.TotalRecall.TaskFlow.EditTask.EditTaskCommon
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommon
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.UserDocsAdapter
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionDispositionFragment
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.PaymentHistoryFragment
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.PaymentHistoryRepo
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.UserContactList
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.UserContactListRepo
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommon
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommonAdapter
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.DocumentsListView
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.EmiListView
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.PreviousActivityListView
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailFragment
import com.alvatia.TotalRecall.Views.DialogBAApprovalSheet
import com.alvatia.TotalRecall.bankAccount.AddBankAccountFragment
import com.alvatia.TotalRecall.bankAccount.BankAccountViewModel
import com.alvatia.TotalRecall.bankAccount.BankAccountsFragment
import com.alvatia.dagger.AppComponent
import com.alvatia.queue.RCImageUploadJob
import com.alvatia.util.DoStuff
import com.alvatia.util.UploadCreditScore
import com.alvatia.wallet.AccountsActivity
import com.alvatia.wallet.WalletAddViewModel

/**
 * Extends AppComponent, so the entry points declared there are inherited as well and implemented
 * by the same generated MainComponent class; a type declared in both places still gets a single
 * injector.
 */
interface FlavorComponent : AppComponent {

    fun inject(s3ApiCall: S3ApiCall)
    /**
     * Dagger ignores parameter names and uses only the parameter type, so a name that differs from
     * its type, as here, changes nothing.
     */
    fun inject(getSmsIntentServices: SmsIntentServices)
    fun inject(smsUtils: SmsUtils)
    fun inject(smsUtilsNew: SmsUtilsNew)
    /**
     * A type the platform instantiates, such as an activity, fragment or service, has no
     * constructor Dagger can call, so it receives its dependencies only through a method like
     * this, called from its own lifecycle code.
     */
    fun inject(cameraFragment: CameraFragment)
    fun inject(cameraPreviewFragment: CameraPreviewFragment)
    /**
     * Injection fills the members on the instance passed in; another instance of
     * CommonFormActivity, for example one recreated after a configuration change, starts with
     * unset fields and has to call this method again.
     */
    fun inject(commonFormActivity: CommonFormActivity)
    fun inject(locationUtils: LocationUtils)
    fun inject(permissionFragment: PermissionFragment)
    fun inject(razorPayActivity: RazorPayActivity)
    fun inject(currentLocationServices: CurrentLocationServices)

    /**
     * For a service, the call has to come before the service uses any injected member in its
     * callbacks; any work the service does first sees unset fields.
     */
    fun inject(myAndroidFirebaseInstanceIdService: MyAndroidFirebaseInstanceIdService)
    fun inject(myGcmJobService: MyGcmJobService)

    /**
     * Injecting a ViewModel through this method sets its fields after construction, so code in its
     * constructor or init blocks cannot use injected members unless the init block itself makes
     * this call first.
     */
    fun inject(splashViewModel: SplashActivityViewModel)

    //TR

    fun inject(commonApiCalls: CommonApiCalls)
    /**
     * Each of these three API-call types has its own overload; because the types are unrelated, a
     * call with an EditTaskApiCalls instance can only resolve here.
     */
    fun inject(editTaskApiCalls: EditTaskApiCalls)
    fun inject(paymentApiCalls: PaymentApiCalls)

    fun inject(ba_home_activity: BA_Home_Activity)
    fun inject(bA_Home_Activity_ViewModel: BA_Home_Activity_ViewModel)

    fun inject(baNotificationSharingHelper: BANotificationSharingHelper)

    fun inject(ba_repository: BARepository)
    /**
     * Calling this method twice on the same holder assigns its fields again; with unscoped
     * bindings the second call replaces the earlier objects with new ones.
     */
    fun inject(holder: BA_Data_Holder)

    /**
     * The coupon screens each have separate overloads for fragment, ViewModel and adapter, because
     * injecting one of them does not reach the objects it holds; each must call its own method.
     */
    fun inject(ba_coupons_fragment: BA_Coupons_Fragment)
    fun inject(bA_Coupons_FragmentViewModel: BA_Coupons_FragmentViewModel)
    fun inject(baCouponShareWithContactsViewModel: BACouponShareWithContactsViewModel)
    /**
     * An adapter created with `new`-style construction in app code is not built by Dagger, so its
     * fields arrive only when this method runs, after the constructor has finished.
     */
    fun inject(ba_coupons_share_with_contacts_adapter: BA_Coupons_Share_With_Contacts_Adapter)
    fun inject(ba_coupons_share_with_contacts_fragment: BA_Coupons_Share_With_Contacts_Fragment)
    fun inject(baCouponShareWithUsersViewModel: BACouponShareWithUsersViewModel)
    fun inject(ba_coupon_share_with_user_fragment: BA_Coupon_Share_With_User_Fragment)
    fun inject(ba_coupons_share_with_user_adapter: BA_Coupons_Share_With_User_Adapter)

    /**
     * Every type in this task-list group needs a distinct overload even if the types share a base
     * class, since an overload for the base type alone would skip members declared in the
     * subtypes.
     */
    fun inject(baSwipableListView: BASwipableListView)
    fun inject(baTaskBaseAdapter: BATaskBaseAdapter)
    fun inject(baTaskNewPresenter: BATaskNewPresenter)
    fun inject(baTaskUserFunnel: BATaskUserFunnel)
    fun inject(ba_task_new_reminder_user_adapter: BA_Task_New_Reminder_User_Adapter)
    fun inject(sendReminders_fragment: SendRemindersFragment)

    /**
     * Segment fragments of the dashboard are listed one by one; an additional fragment type must
     * be added here, or its `inject(this)` call resolves to a supertype overload or fails to
     * compile if none exists.
     */
    fun inject(baSegmentFragment: BaSegmentFragment)

    fun inject(dashboardAdapter: DashboardAdapter)

    fun inject(immediateSegmentFragment: ImmediateSegmentFragment)

    fun inject(performanceDashboardFragment: PerformanceDashboardFragment)

    /**
     * A repository injected this way is constructed by app code and then filled, so the order is
     * construct, call this method, then use.
     */
    fun inject(performanceRepo: PerformanceRepo)

    fun inject(performanceViewModel: PerformanceViewModel)

    fun inject(segmentFragment: SegmentFragment)

    /**
     * The roles screen, its ViewModel, its adapter and its bottom-sheet dialog are injected
     * separately, each from its own setup code.
     */
    fun inject(ba_roles_fragment: BA_Roles_Fragment)
    fun inject(bA_Roles_FragmentViewModel: BA_Roles_FragmentViewModel)
    fun inject(roles_stats_adapter: Roles_Stats_Adapter)
    fun inject(timeFilterBottomSheetDialogForRoles: TimeFilterBottomSheetDialogForRoles)

    fun inject(hierarchy_Children_FragmentViewModel: Hierarchy_Children_FragmentViewModel)
    fun inject(myTeamSingleAgent: MyTeamSingleAgent)

    /**
     * The parameter name `_search_fragment` has no effect; SearchFragment's type is what selects
     * this overload.
     */
    fun inject(bA_Search_FragmentViewModel: BA_Search_FragmentViewModel)
    fun inject(_search_fragment: SearchFragment)

    fun inject(baNewStatsAdapter: BANewStatsAdapter)
    fun inject(baNewUserAdapter: BANewUserAdapter)
    fun inject(ba_task_fragment: BA_Task_Fragment)
    fun inject(bA_Task_FragmentViewModel: BA_Task_FragmentViewModel)

    /**
     * The card fragment and its ViewModel both receive members from the same component, so
     * singleton-scoped bindings they both inject refer to one shared instance.
     */
    fun inject(bA_TaskFragmentCardViewModel: BA_TaskFragmentCardViewModel)
    fun inject(bA_Task_Fragment_card: BA_Task_Fragment_card)

    fun inject(filterFragment: FilterFragment)
    fun inject(lastStateFilterDialog: LastStateFilterDialog)
    fun inject(reasonsFunnelFragment: ReasonsFunnelFragment)

    fun inject(documentAdapter: DocumentAdapter)
    fun inject(documentViewerFragment: DocumentViewerFragment)
    fun inject(userDocs: UserDocs)
    fun inject(wetSignFragment: WetSignFragment)

    /**
     * The e-sign types come in fragment and ViewModel pairs, and each half calls its own overload;
     * injecting the fragment does not inject the ViewModel.
     */
    fun inject(agreementFragment: AgreementFragment)
    fun inject(agreementViewModel: AgreementViewModel)
    fun inject(apiCaller: ApiCaller)
    fun inject(baeSignFragment: BAESignFragment)
    fun inject(docUpload: DocUpload)
    fun inject(docUploadViewModel: DocUploadViewModel)
    fun inject(docsFragment: DocsFragment)
    fun inject(docsViewModel: DocsViewModel)
    fun inject(formFragment: FormFragment)
    fun inject(formViewModel: FormViewModel)
    fun inject(leegalityFragment: LeegalityFragment)
    fun inject(leegalityViewModel: LeegalityViewModel)
    /**
     * RCEsingRepo is used as it stands; renaming the type requires updating this signature, or the
     * build breaks at this line.
     */
    fun inject(rcEsingRepo: RCEsingRepo)
    fun inject(esignFragment: RcEsignFragment)
    fun inject(rcLeegalityViewModel: RcLeegalityViewModel)
    fun inject(noAadharFragment: NoAadharFragment)
    fun inject(noAadharViewModel: NoAadharViewModel)
    fun inject(signedDocFlow: SignedDocFlow)
    fun inject(signedDocUploadFragment: SignedDocUploadFragment)

    /**
     * Map and location types resolve their dependencies from the same module list as every other
     * overload here; a binding needed only by them still has to come from MainComponent's modules.
     */
    fun inject(locationHistory: LocationHistory)
    fun inject(mapManager: MapManager)

    fun inject(pdfUnzippingEtc: PDFUnzippingEtc)

    /**
     * Registration-flow screens and their ViewModels follow the same paired pattern, each calling
     * its own overload before using injected members.
     */
    fun inject(createPasswordFragment: CreatePasswordFragment)
    fun inject(createPasswordViewModel: CreatePasswordViewModel)

    fun inject(signUpRepository: SignUpRepository)
    fun inject(signUpFragment: SignUpFragment)
    fun inject(signUpViewModel: SignUpViewModel)

    fun inject(basicInfoFragment: BasicInfoFragment)

    fun inject(basicInfoViewModel: BasicInfoViewModel)

    /**
     * The parameter is named trLoginActivity but typed LoginFragment; only the type matters, so
     * this overload serves LoginFragment instances.
     */
    fun inject(trLoginActivity: LoginFragment)
    fun inject(loginViewModel: LoginViewModel)
    fun inject(progressFragment: ProgressFragment)
    fun inject(progressViewModel: ProgressViewModel)
    fun inject(shareScreenFragment: ShareScreenFragment)

    /**
     * SignedDocFlowViewModel and SignedDocFlow are distinct types with separate overloads, so
     * neither call injects the other.
     */
    fun inject(signedDocFlowViewModel: SignedDocFlowViewModel)
    fun inject(signedDocListFragment: SignedDocListFragment)

    /**
     * The task-flow adapter and fragment are injected independently; the adapter cannot rely on
     * the fragment having injected anything on its behalf.
     */
    fun inject(acceptTaskAdapter: AcceptTaskAdapter)
    fun inject(acceptTaskFragment: AcceptTaskFragment)

    fun inject(editTaskCommon: EditTaskCommon)
    fun inject(singleTaskCommon: SingleTaskCommon)
    fun inject(userDocsAdapter: UserDocsAdapter)
    fun inject(collectionDispositionFragment: CollectionDispositionFragment)
    fun inject(paymentHistoryFragment: PaymentHistoryFragment)
    fun inject(paymentHistoryRepo: PaymentHistoryRepo)
    fun inject(userContactList: UserContactList)
    fun inject(userContactListRepo: UserContactListRepo)

    fun inject(collectionRepository: CollectionRepository)
    fun inject(commonListView: CommonListView)
    fun inject(taskCommon: TaskCommon)
    fun inject(taskCommonAdapter: TaskCommonAdapter)
    fun inject(documentsListView: DocumentsListView)
    fun inject(emiListView: EmiListView)
    fun inject(previousActivityListView: PreviousActivityListView)
    fun inject(userDetailFragment: UserDetailFragment)
    fun inject(dialogBAApprovalSheet: DialogBAApprovalSheet)

    /**
     * Bank-account screens and their ViewModel each need their own call; adding a new screen means
     * adding a new overload here.
     */
    fun inject(addBankAccountFragment: AddBankAccountFragment)
    fun inject(bankAccountViewModel: BankAccountViewModel)
    fun inject(bankAccountsFragment: BankAccountsFragment)

    /**
     * A background job instance also receives its members through this method, so the job must
     * call it before it uses injected members in its work.
     */
    fun inject(pmj: RCImageUploadJob)
    /**
     * This overload and the next share the parameter name uploadCreditScore, but their types
     * DoStuff and UploadCreditScore differ, so they are separate overloads and a DoStuff argument
     * always resolves here.
     */
    fun inject(uploadCreditScore: DoStuff)
    fun inject(uploadCreditScore: UploadCreditScore)
    fun inject(accountsActivity: AccountsActivity)

    /**
     * New entry points belong here; since MainComponent extends this interface, Dagger picks them
     * up without any change to MainComponent.
     */
    fun inject(walletAddViewModel: WalletAddViewModel)

}
