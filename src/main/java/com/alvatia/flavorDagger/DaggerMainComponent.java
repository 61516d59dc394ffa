package com.alvatia.flavorDagger;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.alvatia.ApiCalls.CollegeApi.CollegeApiCalls;
import com.alvatia.ApiCalls.CollegeApi.CollegeApiCalls_MembersInjector;
import com.alvatia.ApiCalls.CollegeApi.SegmentUtils;
import com.alvatia.ApiCalls.CollegeApi.SegmentUtils_MembersInjector;
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls;
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls_MembersInjector;
import com.alvatia.ApiCalls.CourseApi.CourseApiCalls;
import com.alvatia.ApiCalls.CourseApi.CourseApiCalls_MembersInjector;
import com.alvatia.ApiCalls.OrderApi.OrderApiCalls;
import com.alvatia.ApiCalls.OrderApi.OrderApiCalls_MembersInjector;
import com.alvatia.ApiCalls.ProfileApi.ProfileApiCalls;
import com.alvatia.ApiCalls.ProfileApi.ProfileApiCalls_MembersInjector;
import com.alvatia.ApiCalls.S3Api.S3ApiCall;
import com.alvatia.ApiCalls.S3Api.S3ApiCall_MembersInjector;
import com.alvatia.AppUpdate.AppUpdateActivity;
import com.alvatia.AppUpdate.AppUpdateActivity_MembersInjector;
import com.alvatia.AppUpdate.AppUpdateUtils;
import com.alvatia.AppUpdate.AppUpdateUtils_MembersInjector;
import com.alvatia.AppWiseUtis.AppWise;
import com.alvatia.AppWiseUtis.AppWise_MembersInjector;
import com.alvatia.AppWiseUtis.Contacts.GetContactsIntentServices;
import com.alvatia.AppWiseUtis.Contacts.GetContactsIntentServices_MembersInjector;
import com.alvatia.AppWiseUtis.Location.LocationIntentServices;
import com.alvatia.AppWiseUtis.Location.LocationIntentServices_MembersInjector;
import com.alvatia.AppWiseUtis.Sms.SmsIntentServices;
import com.alvatia.AppWiseUtis.Sms.SmsIntentServices_MembersInjector;
import com.alvatia.AppWiseUtis.Sms.SmsUtils;
import com.alvatia.AppWiseUtis.Sms.SmsUtilsNew;
import com.alvatia.AppWiseUtis.Sms.SmsUtilsNew_MembersInjector;
import com.alvatia.AppWiseUtis.Sms.SmsUtils_MembersInjector;
import com.alvatia.AppWiseUtis.UploadDataUtil;
import com.alvatia.AppWiseUtis.UploadDataUtil_MembersInjector;
import com.alvatia.CameraKt.CameraFragment;
import com.alvatia.CameraKt.CameraFragment_MembersInjector;
import com.alvatia.CameraKt.CameraPreviewFragment;
import com.alvatia.CameraKt.CameraPreviewFragment_MembersInjector;
import com.alvatia.CameraKt.cameraKitViewModel;
import com.alvatia.CameraKt.cameraKitViewModel_Factory;
import com.alvatia.CommonForm.CommonFormActivity;
import com.alvatia.CommonForm.CommonFormActivity_MembersInjector;
import com.alvatia.GetS3Url;
import com.alvatia.GetS3Url_MembersInjector;
import com.alvatia.LocationUtils.LocationUtils;
import com.alvatia.LocationUtils.LocationUtils_MembersInjector;
import com.alvatia.NewLook.bankAccount.BankAccountRepo;
import com.alvatia.NewLook.bankAccount.BankAccountRepo_MembersInjector;
import com.alvatia.PermissionScreen.PermissionFragment;
import com.alvatia.PermissionScreen.PermissionFragment_MembersInjector;
import com.alvatia.RazorPay.RazorPayActivity;
import com.alvatia.RazorPay.RazorPayActivity_MembersInjector;
import com.alvatia.Services.CurrentLocationServices;
import com.alvatia.Services.CurrentLocationServices_MembersInjector;
import com.alvatia.Services.MyAndroidFirebaseInstanceIdService;
import com.alvatia.Services.MyAndroidFirebaseInstanceIdService_MembersInjector;
import com.alvatia.Services.MyGcmJobService;
import com.alvatia.Services.MyGcmJobService_MembersInjector;
import com.alvatia.Splash.SplashActivity;
import com.alvatia.Splash.SplashActivityViewModel;
import com.alvatia.Splash.SplashActivity_MembersInjector;
import com.alvatia.TotalRecall.ApiCalls.EditTaskApiCalls;
import com.alvatia.TotalRecall.ApiCalls.EditTaskApiCalls_MembersInjector;
import com.alvatia.TotalRecall.ApiCalls.PaymentApiCalls;
import com.alvatia.TotalRecall.ApiCalls.PaymentApiCalls_MembersInjector;
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity;
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity_MembersInjector;
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity_ViewModel;
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity_ViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper;
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper_MembersInjector;
import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BARepository_MembersInjector;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_Fragment;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_FragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_FragmentViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_Fragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BACouponShareWithContactsViewModel;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BACouponShareWithContactsViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Adapter;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Adapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Fragment;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts.BA_Coupons_Share_With_Contacts_Fragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BACouponShareWithUsersViewModel;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BACouponShareWithUsersViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupon_Share_With_User_Fragment;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupon_Share_With_User_Fragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupons_Share_With_User_Adapter;
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser.BA_Coupons_Share_With_User_Adapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BASwipableListView;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BASwipableListView_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskBaseAdapter;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskBaseAdapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskNewPresenter;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskNewPresenter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskUserFunnel;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BATaskUserFunnel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BA_Task_New_Reminder_User_Adapter;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.BA_Task_New_Reminder_User_Adapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_new_task_view.SendRemindersFragment;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.BaSegmentFragment;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.BaSegmentFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.DashboardAdapter;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.DashboardAdapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.ImmediateSegmentFragment;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.ImmediateSegmentFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceDashboardFragment;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceDashboardFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceRepo;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceRepo_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceViewModel;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceViewModel_Factory;
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.SegmentFragment;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_Fragment;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_FragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_FragmentViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_Fragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.Roles_Stats_Adapter;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.Roles_Stats_Adapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.Hierarchy_Children_FragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.Hierarchy_Children_FragmentViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.MyTeamSingleAgent;
import com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment.MyTeamSingleAgent_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.BA_Search_FragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.BA_Search_FragmentViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.SearchFragment;
import com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch.SearchFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter;
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter;
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewUserAdapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_FragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_FragmentViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_TaskFragmentCardViewModel;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_TaskFragmentCardViewModel_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_Task_Fragment_card;
import com.alvatia.TotalRecall.BA.view.ba_task_view.BA_Task_Fragment_card_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment;
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragmentViewModel;
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragmentViewModel_Factory;
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.FilterFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterDialog;
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterDialog_MembersInjector;
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterViewModel;
import com.alvatia.TotalRecall.BA.view.ba_task_view.LastStateFilterViewModel_Factory;
import com.alvatia.TotalRecall.BA.view.ba_task_view.ReasonsFunnelFragment;
import com.alvatia.TotalRecall.BA.view.ba_task_view.ReasonsFunnelFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentAdapter;
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentAdapter_MembersInjector;
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentViewerFragment;
import com.alvatia.TotalRecall.BA.view.documents_view.DocumentViewerFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocs;
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocsViewModel;
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocsViewModel_Factory;
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocs_MembersInjector;
import com.alvatia.TotalRecall.BA.view.documents_view.WetSignFragment;
import com.alvatia.TotalRecall.BA.view.documents_view.WetSignFragment_MembersInjector;
import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo;
import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo_Factory;
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementFragment;
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementViewModel;
import com.alvatia.TotalRecall.ESign.AgreementFragment.AgreementViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.ApiCaller;
import com.alvatia.TotalRecall.ESign.ApiCaller_MembersInjector;
import com.alvatia.TotalRecall.ESign.BAESignFragment;
import com.alvatia.TotalRecall.ESign.BAESignFragment_MembersInjector;
import com.alvatia.TotalRecall.ESign.DocUpload.DocUpload;
import com.alvatia.TotalRecall.ESign.DocUpload.DocUploadViewModel;
import com.alvatia.TotalRecall.ESign.DocUpload.DocUploadViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.DocUpload.DocUpload_MembersInjector;
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsFragment;
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsViewModel;
import com.alvatia.TotalRecall.ESign.DocsFragment.DocsViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.FormFragment.FormFragment;
import com.alvatia.TotalRecall.ESign.FormFragment.FormViewModel;
import com.alvatia.TotalRecall.ESign.FormFragment.FormViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityFragment;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityViewModel;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.LeegalityViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RCEsingRepo;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RCEsingRepo_MembersInjector;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcEsignFragment;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcEsignFragment_MembersInjector;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcLeegalityViewModel;
import com.alvatia.TotalRecall.ESign.LeegalityFragment.RcLeegalityViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.NoAadhar.NoAadharFragment;
import com.alvatia.TotalRecall.ESign.NoAadhar.NoAadharViewModel;
import com.alvatia.TotalRecall.ESign.NoAadhar.NoAadharViewModel_MembersInjector;
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocFlow;
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocFlow_MembersInjector;
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocUploadFragment;
import com.alvatia.TotalRecall.ESign.signeddocs.SignedDocUploadFragment_MembersInjector;
import com.alvatia.TotalRecall.Maps.LocationDB.LocationRepo;
import com.alvatia.TotalRecall.Maps.LocationDB.LocationRepo_Factory;
import com.alvatia.TotalRecall.Maps.LocationHistory.LocationHistory;
import com.alvatia.TotalRecall.Maps.model.MapManager;
import com.alvatia.TotalRecall.PDFUnzippingEtc;
import com.alvatia.TotalRecall.PDFUnzippingEtc_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.CreatePasswordFragment;
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.CreatePasswordViewModel;
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.CreatePasswordViewModel_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository;
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpFragment;
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpFragment_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpViewModel;
import com.alvatia.TotalRecall.RegistrationFlow.SignUp.SignUpViewModel_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo.BasicInfoFragment;
import com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo.BasicInfoViewModel;
import com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo.BasicInfoViewModel_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginFragment;
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginFragment_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginViewModel;
import com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup.LoginViewModel_MembersInjector;
import com.alvatia.TotalRecall.RegistrationFlow.TRProgress.ProgressFragment;
import com.alvatia.TotalRecall.RegistrationFlow.TRProgress.ProgressViewModel;
import com.alvatia.TotalRecall.RegistrationFlow.TRProgress.ProgressViewModel_MembersInjector;
import com.alvatia.TotalRecall.ShareScreen.ShareScreenFragment;
import com.alvatia.TotalRecall.ShareScreen.ShareScreenFragment_MembersInjector;
import com.alvatia.TotalRecall.SignedDoc.SignedDocFlowViewModel;
import com.alvatia.TotalRecall.SignedDoc.SignedDocFlowViewModel_MembersInjector;
import com.alvatia.TotalRecall.SignedDoc.SignedDocListFragment;
import com.alvatia.TotalRecall.SignedDoc.SignedDocListFragment_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskAdapter;
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskAdapter_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.AcceptTaskFragment;
import com.alvatia.TotalRecall.TaskFlow.EditTask.EditTaskCommon;
import com.alvatia.TotalRecall.TaskFlow.EditTask.EditTaskCommon_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommon;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonRepo_Factory;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonViewModel;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommonViewModel_Factory;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.SingleTaskCommon_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.UserDocsAdapter;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.UserDocsAdapter_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.call.UserCallRepo_Factory;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionDispositionFragment;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionDispositionFragment_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.PaymentHistoryFragment;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.PaymentHistoryRepo;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.PaymentHistoryRepo_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.UserContactList;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.UserContactListRepo;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.UserContactListRepo_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommon;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommonAdapter;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommonAdapter_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TaskCommon_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TasksViewModel;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.TasksViewModel_Factory;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.DocumentsListView;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.EmiListView;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.PreviousActivityListView;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailFragment;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailFragment_MembersInjector;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailRepo_Factory;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailViewModel;
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.UserDetailViewModel_Factory;
import com.alvatia.TotalRecall.Views.DialogBAApprovalSheet;
import com.alvatia.TotalRecall.Views.DialogBAApprovalSheet_MembersInjector;
import com.alvatia.TotalRecall.bankAccount.AddBankAccountFragment;
import com.alvatia.TotalRecall.bankAccount.AddBankAccountFragment_MembersInjector;
import com.alvatia.TotalRecall.bankAccount.BankAccountViewModel;
import com.alvatia.TotalRecall.bankAccount.BankAccountViewModel_Factory;
import com.alvatia.TotalRecall.bankAccount.BankAccountsFragment;
import com.alvatia.TotalRecall.bankAccount.BankAccountsFragment_MembersInjector;
import com.alvatia.client.BaseClient;
import com.alvatia.client.ProductClient;
import com.alvatia.dagger.module.ApplicationModule;
import com.alvatia.dagger.module.ApplicationModule_ProvideAcountDaoFactory;
import com.alvatia.dagger.module.ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.ApplicationModule_ProvideDocumentsDaoFactory;
import com.alvatia.dagger.module.ApplicationModule_ProvideLoanDaoFactory;
import com.alvatia.dagger.module.ApplicationModule_ProvideLoanDatabaseFactory;
import com.alvatia.dagger.module.NetworkModule;
import com.alvatia.dagger.module.NetworkModule_MembersInjector;
import com.alvatia.dagger.module.NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideGson$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory;
import com.alvatia.dagger.module.NetworkModule_ProvideRetrofitBasic$app_totalrecallappReleaseFactory;
import com.alvatia.db.AccountDao;
import com.alvatia.db.AppDB;
import com.alvatia.db.DocumentsDao;
import com.alvatia.db.TransactionDao;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.queue.RCImageUploadJob;
import com.alvatia.queue.RCImageUploadJob_MembersInjector;
import com.alvatia.receivers.CampaignReceiver;
import com.alvatia.receivers.CampaignReceiver_MembersInjector;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.AllAnalytics_MembersInjector;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.DimensionUtil;
import com.alvatia.util.DoStuff;
import com.alvatia.util.DoStuff_MembersInjector;
import com.alvatia.util.EncryptionInterceptor;
import com.alvatia.util.EncryptionInterceptor_MembersInjector;
import com.alvatia.util.PreferencesManager;
import com.alvatia.util.PreferencesManager_Factory;
import com.alvatia.util.UploadCreditScore;
import com.alvatia.util.UploadCreditScore_MembersInjector;
import com.alvatia.wallet.AccountsActivity;
import com.alvatia.wallet.AccountsActivity_MembersInjector;
import com.alvatia.wallet.WalletAddViewModel;
import com.alvatia.wallet.WalletAddViewModel_MembersInjector;
import com.alvatia.widgets.CustomErrorDialog;
import com.alvatia.widgets.CustomErrorDialog_MembersInjector;
import com.alvatia.work.FileUploadRepository;
import com.alvatia.work.PostUploadFileLinkingWorker;
import com.alvatia.work.PostUploadFileLinkingWorker_MembersInjector;
import com.alvatia.work.PreFileUploadWorker;
import com.alvatia.work.PreFileUploadWorker_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionDispoRepo_Factory;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionViewModel;
import com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition.CollectionViewModel_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Object graph for the app. Each binding wrapped in DoubleCheck yields one lazily created,
 * thread-safe instance per DaggerMainComponent. Other bindings build a new object on every
 * request. The inject methods only fill members of objects the caller already created; they never
 * create the target.
 */
public final class DaggerMainComponent implements MainComponent {
  private Provider<Context> provideContext$app_totalrecallappReleaseProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<Gson> provideGson$app_totalrecallappReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_totalrecallappReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_totalrecallappReleaseProvider;

  private Provider<ProductClient> provideProductClient$app_totalrecallappReleaseProvider;

  private Provider<AllAnalytics> getTrAnalytics$app_totalrecallappReleaseProvider;

  private Provider<DimensionUtil> getDimensionsKeeper$app_totalrecallappReleaseProvider;

  private Provider<Retrofit> provideRetrofitBasic$app_totalrecallappReleaseProvider;

  private Provider<BaseClient> provideBasicProductClient$app_totalrecallappReleaseProvider;

  private Provider<JobManager> provideJobManager$app_totalrecallappReleaseProvider;

  private Provider<CollectionClient> provideCollectionClient$app_totalrecallappReleaseProvider;

  private Provider<BA_Data_Holder> getBaDataHolder$app_totalrecallappReleaseProvider;

  private Provider<PerformanceRepo> getPerformanceRepoProvider;

  private PerformanceViewModel_Factory performanceViewModelProvider;

  private SingleTaskCommonRepo_Factory singleTaskCommonRepoProvider;

  private UserCallRepo_Factory userCallRepoProvider;

  private SingleTaskCommonViewModel_Factory singleTaskCommonViewModelProvider;

  private WorkManagerRepo_Factory workManagerRepoProvider;

  private UserDocsViewModel_Factory userDocsViewModelProvider;

  private Provider<BankAccountRepo> provideBankAccountRepo$app_totalrecallappReleaseProvider;

  private BankAccountViewModel_Factory bankAccountViewModelProvider;

  private UserDetailRepo_Factory userDetailRepoProvider;

  private UserDetailViewModel_Factory userDetailViewModelProvider;

  private Provider<BARepository> getBaRepository$app_totalrecallappReleaseProvider;

  private FilterFragmentViewModel_Factory filterFragmentViewModelProvider;

  private Provider<CollectionRepository> getCollectionRepoProvider;

  private TasksViewModel_Factory tasksViewModelProvider;

  /**
   * Keyed by ViewModel class. Each value is an unscoped provider, so asking for the same class
   * twice gives two different ViewModels.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so every target receives the same ViewModelFactory. The map it reads from still
   * creates a new ViewModel per request.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfig$app_totalrecallappReleaseProvider;

  private Provider<BANotificationSharingHelper>
      getBaNotificationAndSharingHelper$app_totalrecallappReleaseProvider;

  private Provider<ApiCaller> getApiCaller$app_totalrecallappReleaseProvider;

  private Provider<LocationRepo> locationRepoProvider;

  private Provider<Application> provideApplication$app_totalrecallappReleaseProvider;

  private Provider<AppDB> provideLoanDatabaseProvider;

  private Provider<TransactionDao> provideLoanDaoProvider;

  private Provider<AccountDao> provideAcountDaoProvider;

  private Provider<DocumentsDao> provideDocumentsDaoProvider;

  /**
   * Private so a component can only come from builder().build(). That path guarantees every module
   * field is non-null before initialize reads it.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not scoped: each call builds a new ChatMessageUtils, so every target gets its own. All of them
   * still share the one JobManager held by this component.
   */
  private ChatMessageUtils getChatMessageUtils() {
    return new ChatMessageUtils(provideJobManager$app_totalrecallappReleaseProvider.get());
  }

  /**
   * Builds a new WorkManagerRepo on every call from the shared ProductClient and AllAnalytics.
   * These instances are separate from the ones workManagerRepoProvider makes for
   * UserDocsViewModel, so no state kept inside a repo passes between a fragment and that
   * ViewModel.
   */
  private WorkManagerRepo getWorkManagerRepo() {
    return new WorkManagerRepo(
        provideProductClient$app_totalrecallappReleaseProvider.get(),
        getTrAnalytics$app_totalrecallappReleaseProvider.get());
  }

  /**
   * Order matters here. Each create() and DoubleCheck.provider() call keeps the provider
   * references passed to it at that moment. A field read before it is assigned would be captured
   * as null and fail on its first get(). So Gson and OkHttpClient must be set before both Retrofit
   * providers. The main Retrofit must come before ProductClient and CollectionClient. Application
   * must come before AppDB, and AppDB before the three DAOs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Scoped Context from ApplicationModule. PreferencesManager and JobManager are built from it,
    // so it has to be assigned before both.
    this.provideContext$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory.create(
                builder.applicationModule));
    // One PreferencesManager per component, created from the Context on the first get() rather
    // than here.
    this.preferencesManagerProvider =
        DoubleCheck.provider(
            PreferencesManager_Factory.create(provideContext$app_totalrecallappReleaseProvider));
    // Gson and OkHttpClient are each created once and shared by both Retrofit instances below.
    this.provideGson$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGson$app_totalrecallappReleaseFactory.create(
                builder.networkModule));
    this.provideOkHttpClient$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory.create(
                builder.networkModule));
    // Main Retrofit. ProductClient and CollectionClient are both built from this same instance.
    this.provideRetrofit$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory.create(
                builder.networkModule,
                provideGson$app_totalrecallappReleaseProvider,
                provideOkHttpClient$app_totalrecallappReleaseProvider));
    // Scoped ProductClient. Every target below that has an mProductClient or productClient member
    // gets this one object, except the upload workers and the members fed from CollectionClient.
    this.provideProductClient$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory.create(
                builder.networkModule, provideRetrofit$app_totalrecallappReleaseProvider));
    // One AllAnalytics from AnalyticsModule, shared by every target that takes trAnalytics or
    // analytics. initialize never passes this instance through injectAllAnalytics.
    this.getTrAnalytics$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            AnalyticsModule_GetTrAnalytics$app_totalrecallappReleaseFactory.create(
                builder.analyticsModule));
    // One DimensionUtil from BADataModule, shared by the splash screen, the BA home activity and
    // the stats and dashboard adapters.
    this.getDimensionsKeeper$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetDimensionsKeeper$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    // A second Retrofit built from the same Gson and OkHttpClient singletons as the main one. Only
    // BaseClient is built from it, and only the two file upload workers receive that client.
    this.provideRetrofitBasic$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitBasic$app_totalrecallappReleaseFactory.create(
                builder.networkModule,
                provideGson$app_totalrecallappReleaseProvider,
                provideOkHttpClient$app_totalrecallappReleaseProvider));
    this.provideBasicProductClient$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory.create(
                builder.networkModule, provideRetrofitBasic$app_totalrecallappReleaseProvider));
    // JobManager needs the Context provider assigned above. Being scoped, MyGcmJobService and
    // every ChatMessageUtils work against the same JobManager.
    this.provideJobManager$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            TRJobModule_ProvideJobManager$app_totalrecallappReleaseFactory.create(
                builder.tRJobModule, provideContext$app_totalrecallappReleaseProvider));
    // CollectionClient comes from TRNetworkModule but reuses the main Retrofit, so it shares Gson
    // and OkHttpClient with ProductClient.
    this.provideCollectionClient$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            TRNetworkModule_ProvideCollectionClient$app_totalrecallappReleaseFactory.create(
                builder.tRNetworkModule, provideRetrofit$app_totalrecallappReleaseProvider));
    // Scoped, so every screen, adapter and ViewModel that takes a BA_Data_Holder gets the same
    // object. Anything one of them stores there is seen by the others for as long as this
    // component lives.
    this.getBaDataHolder$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetBaDataHolder$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    // PerformanceRepo is scoped while PerformanceViewModel is not. Each PerformanceViewModel is
    // new but all of them read through one repo.
    this.getPerformanceRepoProvider =
        DoubleCheck.provider(BADataModule_GetPerformanceRepoFactory.create(builder.bADataModule));
    this.performanceViewModelProvider =
        PerformanceViewModel_Factory.create(getPerformanceRepoProvider);
    // The two repos for SingleTaskCommonViewModel are unscoped. Each ViewModel gets fresh ones,
    // and both are built from the shared CollectionClient.
    this.singleTaskCommonRepoProvider =
        SingleTaskCommonRepo_Factory.create(provideCollectionClient$app_totalrecallappReleaseProvider);
    this.userCallRepoProvider =
        UserCallRepo_Factory.create(provideCollectionClient$app_totalrecallappReleaseProvider);
    this.singleTaskCommonViewModelProvider =
        SingleTaskCommonViewModel_Factory.create(
            singleTaskCommonRepoProvider, userCallRepoProvider);
    // Unscoped: each UserDocsViewModel gets its own WorkManagerRepo, built from the shared
    // ProductClient and AllAnalytics.
    this.workManagerRepoProvider =
        WorkManagerRepo_Factory.create(
            provideProductClient$app_totalrecallappReleaseProvider,
            getTrAnalytics$app_totalrecallappReleaseProvider);
    this.userDocsViewModelProvider =
        UserDocsViewModel_Factory.create(workManagerRepoProvider);
    // BankAccountRepo comes from NetworkModule and is scoped, so every BankAccountViewModel works
    // against the same repo.
    this.provideBankAccountRepo$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory.create(
                builder.networkModule));
    this.bankAccountViewModelProvider =
        BankAccountViewModel_Factory.create(provideBankAccountRepo$app_totalrecallappReleaseProvider);
    // UserDetailRepo is unscoped. Each UserDetailViewModel gets a new one built on the shared
    // CollectionClient.
    this.userDetailRepoProvider =
        UserDetailRepo_Factory.create(provideCollectionClient$app_totalrecallappReleaseProvider);
    this.userDetailViewModelProvider =
        UserDetailViewModel_Factory.create(userDetailRepoProvider);
    // Scoped BARepository. FilterFragmentViewModel and the BA ViewModels and dialog injected below
    // all get this same object.
    this.getBaRepository$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetBaRepository$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    this.filterFragmentViewModelProvider =
        FilterFragmentViewModel_Factory.create(getBaRepository$app_totalrecallappReleaseProvider);
    // Scoped CollectionRepository. All TasksViewModel instances share it.
    this.getCollectionRepoProvider =
        DoubleCheck.provider(BADataModule_GetCollectionRepoFactory.create(builder.bADataModule));
    this.tasksViewModelProvider =
        TasksViewModel_Factory.create(getCollectionRepoProvider);
    // These ten ViewModel classes have providers in the map. The 10 passed to builder() is
    // the expected size and equals the number of put calls, so keep the two in step when adding an
    // entry. None of the value providers is wrapped in DoubleCheck, so every lookup builds a new
    // ViewModel. The camera and last-state filter factories take no arguments because those
    // ViewModels have no dependencies.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(10)
            .put(PerformanceViewModel.class, (Provider) performanceViewModelProvider)
            .put(SingleTaskCommonViewModel.class, (Provider) singleTaskCommonViewModelProvider)
            .put(UserDocsViewModel.class, (Provider) userDocsViewModelProvider)
            .put(BankAccountViewModel.class, (Provider) bankAccountViewModelProvider)
            .put(UserDetailViewModel.class, (Provider) userDetailViewModelProvider)
            .put(FilterFragmentViewModel.class, (Provider) filterFragmentViewModelProvider)
            .put(TasksViewModel.class, (Provider) tasksViewModelProvider)
            .put(cameraKitViewModel.class, (Provider) cameraKitViewModel_Factory.create())
            .put(LastStateFilterViewModel.class, (Provider) LastStateFilterViewModel_Factory.create())
            .put(CollectionViewModel.class, (Provider) CollectionViewModel_Factory.create(
                CollectionDispoRepo_Factory.create(provideCollectionClient$app_totalrecallappReleaseProvider)))
            .build();
    // ViewModelFactory is built from the map provider, so the map has to be assigned first.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // One FirebaseRemoteConfig per component, shared by every filter, task and form target that
    // takes it.
    this.getFirebaseRemoteConfig$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    // One BANotificationSharingHelper, shared by both coupon sharing ViewModels.
    this.getBaNotificationAndSharingHelper$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetBaNotificationAndSharingHelper$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    // One ApiCaller, shared by the e-sign ViewModels and BATaskNewPresenter.
    this.getApiCaller$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            BADataModule_GetApiCaller$app_totalrecallappReleaseFactory.create(
                builder.bADataModule));
    // LocationRepo is built from the analytics and preferences providers, so both must already be
    // assigned. DoubleCheck makes every TaskCommon receive the same repo.
    this.locationRepoProvider =
        DoubleCheck.provider(
            LocationRepo_Factory.create(
                getTrAnalytics$app_totalrecallappReleaseProvider, preferencesManagerProvider));
    // Application must be set before the database provider, which reads it.
    this.provideApplication$app_totalrecallappReleaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory.create(
                builder.applicationModule));
    // One AppDB per component. All three DAO providers below read from it.
    this.provideLoanDatabaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoanDatabaseFactory.create(
                builder.applicationModule, provideApplication$app_totalrecallappReleaseProvider));
    // TransactionDao, AccountDao and DocumentsDao all come from the same AppDB instance, so writes
    // through one are in the database the others read.
    this.provideLoanDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoanDaoFactory.create(
                builder.applicationModule, provideLoanDatabaseProvider));
    this.provideAcountDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAcountDaoFactory.create(
                builder.applicationModule, provideLoanDatabaseProvider));
    this.provideDocumentsDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDocumentsDaoFactory.create(
                builder.applicationModule, provideLoanDatabaseProvider));
  }

  @Override
  public void inject(AppUpdateActivity target) {
    injectAppUpdateActivity(target);
  }

  @Override
  public void inject(SplashActivity target) {
    injectSplashActivity(target);
  }

  @Override
  public void inject(SplashActivityViewModel target) {
    // No injections needed
  }

  @Override
  public void inject(AllAnalytics target) {
    injectAllAnalytics(target);
  }

  @Override
  public void inject(CampaignReceiver target) {
    injectCampaignReceiver(target);
  }

  @Override
  public void inject(CustomErrorDialog target) {
    injectCustomErrorDialog(target);
  }

  @Override
  public void inject(GetContactsIntentServices target) {
    injectGetContactsIntentServices(target);
  }

  @Override
  public void inject(GetS3Url target) {
    injectGetS3Url(target);
  }

  @Override
  public void inject(AppWise target) {
    injectAppWise(target);
  }

  @Override
  public void inject(LocationIntentServices target) {
    injectLocationIntentServices(target);
  }

  @Override
  public void inject(UploadDataUtil target) {
    injectUploadDataUtil(target);
  }

  @Override
  public void inject(EncryptionInterceptor target) {
    injectEncryptionInterceptor(target);
  }

  @Override
  public void inject(OrderApiCalls target) {
    injectOrderApiCalls(target);
  }

  @Override
  public void inject(ProfileApiCalls target) {
    injectProfileApiCalls(target);
  }

  @Override
  public void inject(CourseApiCalls target) {
    injectCourseApiCalls(target);
  }

  @Override
  public void inject(CommonApiCalls target) {
    injectCommonApiCalls(target);
  }

  @Override
  public void inject(CollegeApiCalls target) {
    injectCollegeApiCalls(target);
  }

  @Override
  public void inject(AppUpdateUtils target) {
    injectAppUpdateUtils(target);
  }

  @Override
  public void inject(SegmentUtils target) {
    injectSegmentUtils(target);
  }

  /**
   * Members of the passed NetworkModule get the component's PreferencesManager. The module
   * instance the builder holds for bindings is only filled if the caller passes that same object
   * here.
   */
  @Override
  public void inject(NetworkModule target) {
    injectNetworkModule(target);
  }

  @Override
  public void inject(PostUploadFileLinkingWorker target) {
    injectPostUploadFileLinkingWorker(target);
  }

  @Override
  public void inject(BankAccountRepo target) {
    injectBankAccountRepo(target);
  }

  @Override
  public void inject(PreFileUploadWorker target) {
    injectPreFileUploadWorker(target);
  }

  @Override
  public void inject(RCImageUploadJob target) {
    injectRCImageUploadJob(target);
  }

  @Override
  public void inject(MyGcmJobService target) {
    injectMyGcmJobService(target);
  }

  @Override
  public void inject(RazorPayActivity target) {
    injectRazorPayActivity(target);
  }

  /**
   * Fully qualified because two classes named CommonApiCalls are injected by this component. Its
   * helper carries the suffix 2 for the same reason.
   */
  @Override
  public void inject(com.alvatia.TotalRecall.ApiCalls.CommonApiCalls target) {
    injectCommonApiCalls2(target);
  }

  @Override
  public void inject(DoStuff target) {
    injectDoStuff(target);
  }

  @Override
  public void inject(LoginFragment target) {
    injectLoginFragment(target);
  }

  @Override
  public void inject(BASwipableListView target) {
    injectBASwipableListView(target);
  }

  @Override
  public void inject(BATaskUserFunnel target) {
    injectBATaskUserFunnel(target);
  }

  @Override
  public void inject(UserDocs target) {
    injectUserDocs(target);
  }

  @Override
  public void inject(BARepository target) {
    injectBARepository(target);
  }

  @Override
  public void inject(BA_Task_New_Reminder_User_Adapter target) {
    injectBA_Task_New_Reminder_User_Adapter(target);
  }

  @Override
  public void inject(BA_Coupon_Share_With_User_Fragment target) {
    injectBA_Coupon_Share_With_User_Fragment(target);
  }

  @Override
  public void inject(BANotificationSharingHelper target) {
    injectBANotificationSharingHelper(target);
  }

  @Override
  public void inject(BA_Home_Activity target) {
    injectBA_Home_Activity(target);
  }

  @Override
  public void inject(BA_Coupons_Share_With_User_Adapter target) {
    injectBA_Coupons_Share_With_User_Adapter(target);
  }

  @Override
  public void inject(BA_Coupons_Share_With_Contacts_Adapter target) {
    injectBA_Coupons_Share_With_Contacts_Adapter(target);
  }

  @Override
  public void inject(BA_Coupons_Share_With_Contacts_Fragment target) {
    injectBA_Coupons_Share_With_Contacts_Fragment(target);
  }

  @Override
  public void inject(BA_Task_Fragment target) {
    injectBA_Task_Fragment(target);
  }

  @Override
  public void inject(Roles_Stats_Adapter target) {
    injectRoles_Stats_Adapter(target);
  }

  @Override
  public void inject(BA_Coupons_Fragment target) {
    injectBA_Coupons_Fragment(target);
  }

  @Override
  public void inject(BA_Roles_Fragment target) {
    injectBA_Roles_Fragment(target);
  }

  @Override
  public void inject(TimeFilterBottomSheetDialogForRoles target) {
    injectTimeFilterBottomSheetDialogForRoles(target);
  }

  @Override
  public void inject(DocumentAdapter target) {
    injectDocumentAdapter(target);
  }

  @Override
  public void inject(DocumentViewerFragment target) {
    injectDocumentViewerFragment(target);
  }

  @Override
  public void inject(SearchFragment target) {
    injectSearchFragment(target);
  }

  @Override
  public void inject(WetSignFragment target) {
    injectWetSignFragment(target);
  }

  @Override
  public void inject(SendRemindersFragment target) {
    // No injections needed
  }

  @Override
  public void inject(BA_Data_Holder target) {
    // No injections needed
  }

  @Override
  public void inject(MyTeamSingleAgent target) {
    injectMyTeamSingleAgent(target);
  }

  @Override
  public void inject(UploadCreditScore target) {
    injectUploadCreditScore(target);
  }

  @Override
  public void inject(SignUpFragment target) {
    injectSignUpFragment(target);
  }

  @Override
  public void inject(PermissionFragment target) {
    injectPermissionFragment(target);
  }

  @Override
  public void inject(ShareScreenFragment target) {
    injectShareScreenFragment(target);
  }

  @Override
  public void inject(LocationUtils target) {
    injectLocationUtils(target);
  }

  @Override
  public void inject(BATaskBaseAdapter target) {
    injectBATaskBaseAdapter(target);
  }

  @Override
  public void inject(UserDetailFragment target) {
    injectUserDetailFragment(target);
  }

  @Override
  public void inject(BAESignFragment target) {
    injectBAESignFragment(target);
  }

  @Override
  public void inject(ApiCaller target) {
    injectApiCaller(target);
  }

  @Override
  public void inject(DocUpload target) {
    injectDocUpload(target);
  }

  @Override
  public void inject(PDFUnzippingEtc target) {
    injectPDFUnzippingEtc(target);
  }

  @Override
  public void inject(FilterFragment target) {
    injectFilterFragment(target);
  }

  @Override
  public void inject(MyAndroidFirebaseInstanceIdService target) {
    injectMyAndroidFirebaseInstanceIdService(target);
  }

  @Override
  public void inject(DialogBAApprovalSheet target) {
    injectDialogBAApprovalSheet(target);
  }

  @Override
  public void inject(SignUpRepository target) {
    injectSignUpRepository(target);
  }

  @Override
  public void inject(CreatePasswordViewModel target) {
    injectCreatePasswordViewModel(target);
  }

  @Override
  public void inject(SignUpViewModel target) {
    injectSignUpViewModel(target);
  }

  @Override
  public void inject(BasicInfoViewModel target) {
    injectBasicInfoViewModel(target);
  }

  @Override
  public void inject(LoginViewModel target) {
    injectLoginViewModel(target);
  }

  @Override
  public void inject(ProgressViewModel target) {
    injectProgressViewModel(target);
  }

  @Override
  public void inject(BA_Home_Activity_ViewModel target) {
    injectBA_Home_Activity_ViewModel(target);
  }

  @Override
  public void inject(BA_Task_FragmentViewModel target) {
    injectBA_Task_FragmentViewModel(target);
  }

  @Override
  public void inject(BA_Search_FragmentViewModel target) {
    injectBA_Search_FragmentViewModel(target);
  }

  @Override
  public void inject(BA_Coupons_FragmentViewModel target) {
    injectBA_Coupons_FragmentViewModel(target);
  }

  @Override
  public void inject(BACouponShareWithContactsViewModel target) {
    injectBACouponShareWithContactsViewModel(target);
  }

  @Override
  public void inject(BACouponShareWithUsersViewModel target) {
    injectBACouponShareWithUsersViewModel(target);
  }

  @Override
  public void inject(BA_Roles_FragmentViewModel target) {
    injectBA_Roles_FragmentViewModel(target);
  }

  @Override
  public void inject(Hierarchy_Children_FragmentViewModel target) {
    injectHierarchy_Children_FragmentViewModel(target);
  }

  @Override
  public void inject(DocUploadViewModel target) {
    injectDocUploadViewModel(target);
  }

  @Override
  public void inject(DocsViewModel target) {
    injectDocsViewModel(target);
  }

  @Override
  public void inject(FormViewModel target) {
    injectFormViewModel(target);
  }

  @Override
  public void inject(LeegalityViewModel target) {
    injectLeegalityViewModel(target);
  }

  @Override
  public void inject(NoAadharViewModel target) {
    injectNoAadharViewModel(target);
  }

  @Override
  public void inject(AgreementViewModel target) {
    injectAgreementViewModel(target);
  }

  @Override
  public void inject(S3ApiCall target) {
    injectS3ApiCall(target);
  }

  @Override
  public void inject(BATaskNewPresenter target) {
    injectBATaskNewPresenter(target);
  }

  @Override
  public void inject(SignedDocFlow target) {
    injectSignedDocFlow(target);
  }

  @Override
  public void inject(SignedDocListFragment target) {
    injectSignedDocListFragment(target);
  }

  @Override
  public void inject(SignedDocUploadFragment target) {
    injectSignedDocUploadFragment(target);
  }

  @Override
  public void inject(SignedDocFlowViewModel target) {
    injectSignedDocFlowViewModel(target);
  }

  @Override
  public void inject(AcceptTaskAdapter target) {
    injectAcceptTaskAdapter(target);
  }

  @Override
  public void inject(DashboardAdapter target) {
    injectDashboardAdapter(target);
  }

  @Override
  public void inject(PerformanceRepo target) {
    injectPerformanceRepo(target);
  }

  @Override
  public void inject(PerformanceViewModel target) {
    // No injections needed
  }

  @Override
  public void inject(EditTaskApiCalls target) {
    injectEditTaskApiCalls(target);
  }

  @Override
  public void inject(SingleTaskCommon target) {
    injectSingleTaskCommon(target);
  }

  @Override
  public void inject(TaskCommon target) {
    injectTaskCommon(target);
  }

  @Override
  public void inject(TaskCommonAdapter target) {
    injectTaskCommonAdapter(target);
  }

  @Override
  public void inject(CommonListView target) {
    injectCommonListView(target);
  }

  @Override
  public void inject(SmsIntentServices target) {
    injectSmsIntentServices(target);
  }

  @Override
  public void inject(SmsUtils target) {
    injectSmsUtils(target);
  }

  @Override
  public void inject(CurrentLocationServices target) {
    injectCurrentLocationServices(target);
  }

  @Override
  public void inject(WalletAddViewModel target) {
    injectWalletAddViewModel(target);
  }

  @Override
  public void inject(AccountsActivity target) {
    injectAccountsActivity(target);
  }

  @Override
  public void inject(SmsUtilsNew target) {
    injectSmsUtilsNew(target);
  }

  @Override
  public void inject(BA_TaskFragmentCardViewModel target) {
    injectBA_TaskFragmentCardViewModel(target);
  }

  @Override
  public void inject(BA_Task_Fragment_card target) {
    injectBA_Task_Fragment_card(target);
  }

  @Override
  public void inject(PaymentApiCalls target) {
    injectPaymentApiCalls(target);
  }

  @Override
  public void inject(EditTaskCommon target) {
    injectEditTaskCommon(target);
  }

  @Override
  public void inject(PerformanceDashboardFragment target) {
    injectPerformanceDashboardFragment(target);
  }

  @Override
  public void inject(ImmediateSegmentFragment target) {
    injectImmediateSegmentFragment(target);
  }

  @Override
  public void inject(BaSegmentFragment target) {
    injectBaSegmentFragment(target);
  }

  @Override
  public void inject(BankAccountsFragment target) {
    injectBankAccountsFragment(target);
  }

  @Override
  public void inject(AddBankAccountFragment target) {
    injectAddBankAccountFragment(target);
  }

  @Override
  public void inject(CollectionRepository target) {
    injectCollectionRepository(target);
  }

  @Override
  public void inject(UserDocsAdapter target) {
    injectUserDocsAdapter(target);
  }

  @Override
  public void inject(CameraPreviewFragment target) {
    injectCameraPreviewFragment(target);
  }

  @Override
  public void inject(CameraFragment target) {
    injectCameraFragment(target);
  }

  @Override
  public void inject(LastStateFilterDialog target) {
    injectLastStateFilterDialog(target);
  }

  @Override
  public void inject(ReasonsFunnelFragment target) {
    injectReasonsFunnelFragment(target);
  }

  @Override
  public void inject(RcEsignFragment target) {
    injectRcEsignFragment(target);
  }

  @Override
  public void inject(RcLeegalityViewModel target) {
    injectRcLeegalityViewModel(target);
  }

  @Override
  public void inject(RCEsingRepo target) {
    injectRCEsingRepo(target);
  }

  @Override
  public void inject(CommonFormActivity target) {
    injectCommonFormActivity(target);
  }

  @Override
  public void inject(BANewStatsAdapter target) {
    injectBANewStatsAdapter(target);
  }

  @Override
  public void inject(BANewUserAdapter target) {
    injectBANewUserAdapter(target);
  }

  @Override
  public void inject(CollectionDispositionFragment target) {
    injectCollectionDispositionFragment(target);
  }

  @Override
  public void inject(UserContactListRepo target) {
    injectUserContactListRepo(target);
  }

  @Override
  public void inject(PaymentHistoryRepo target) {
    injectPaymentHistoryRepo(target);
  }

  @Override
  public void inject(SegmentFragment target) {
    // No injections needed
  }

  @Override
  public void inject(AgreementFragment target) {
    // No injections needed
  }

  @Override
  public void inject(DocsFragment target) {
    // No injections needed
  }

  @Override
  public void inject(FormFragment target) {
    // No injections needed
  }

  @Override
  public void inject(LeegalityFragment target) {
    // No injections needed
  }

  @Override
  public void inject(NoAadharFragment target) {
    // No injections needed
  }

  @Override
  public void inject(LocationHistory target) {
    // No injections needed
  }

  @Override
  public void inject(MapManager target) {
    // No injections needed
  }

  @Override
  public void inject(CreatePasswordFragment target) {
    // No injections needed
  }

  @Override
  public void inject(BasicInfoFragment target) {
    // No injections needed
  }

  @Override
  public void inject(ProgressFragment target) {
    // No injections needed
  }

  @Override
  public void inject(AcceptTaskFragment target) {
    // No injections needed
  }

  @Override
  public void inject(PaymentHistoryFragment target) {
    // No injections needed
  }

  @Override
  public void inject(UserContactList target) {
    // No injections needed
  }

  @Override
  public void inject(DocumentsListView target) {
    // No injections needed
  }

  @Override
  public void inject(EmiListView target) {
    // No injections needed
  }

  @Override
  public void inject(PreviousActivityListView target) {
    // No injections needed
  }

  @Override
  public void inject(BankAccountViewModel target) {
    // No injections needed
  }

  @Override
  public void inject(FileUploadRepository target) {
    // No injections needed
  }

  /**
   * Both members come from scoped providers, so this activity shares its PreferencesManager and
   * ProductClient with every other target.
   */
  private AppUpdateActivity injectAppUpdateActivity(AppUpdateActivity instance) {
    AppUpdateActivity_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    AppUpdateActivity_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Receives the shared AllAnalytics and DimensionUtil, the same ones the BA screens use.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    SplashActivity_MembersInjector.injectDimensionUtil(
        instance, getDimensionsKeeper$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Fills the passed AllAnalytics with preferences and the ProductClient. It has no effect on the
   * AllAnalytics held by getTrAnalytics unless the caller passes that object.
   */
  private AllAnalytics injectAllAnalytics(AllAnalytics instance) {
    AllAnalytics_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    AllAnalytics_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Only PreferencesManager is set. The receiver gets the component-wide instance.
   */
  private CampaignReceiver injectCampaignReceiver(CampaignReceiver instance) {
    CampaignReceiver_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private CustomErrorDialog injectCustomErrorDialog(CustomErrorDialog instance) {
    CustomErrorDialog_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * ProductClient is set before PreferencesManager. Both are singletons, so the order has no
   * effect on what gets injected.
   */
  private GetContactsIntentServices injectGetContactsIntentServices(GetContactsIntentServices instance) {
    GetContactsIntentServices_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    GetContactsIntentServices_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Besides preferences and the ProductClient, this gets the component's Context, the same one
   * PreferencesManager was built from.
   */
  private GetS3Url injectGetS3Url(GetS3Url instance) {
    GetS3Url_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    GetS3Url_MembersInjector.injectContext(instance, provideContext$app_totalrecallappReleaseProvider.get());
    GetS3Url_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private AppWise injectAppWise(AppWise instance) {
    AppWise_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    AppWise_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private LocationIntentServices injectLocationIntentServices(LocationIntentServices instance) {
    LocationIntentServices_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    LocationIntentServices_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private UploadDataUtil injectUploadDataUtil(UploadDataUtil instance) {
    UploadDataUtil_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * The interceptor gets the shared PreferencesManager and no client or OkHttpClient from this
   * component.
   */
  private EncryptionInterceptor injectEncryptionInterceptor(EncryptionInterceptor instance) {
    EncryptionInterceptor_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    return instance;
  }

  private OrderApiCalls injectOrderApiCalls(OrderApiCalls instance) {
    OrderApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private ProfileApiCalls injectProfileApiCalls(ProfileApiCalls instance) {
    ProfileApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private CourseApiCalls injectCourseApiCalls(CourseApiCalls instance) {
    CourseApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private CommonApiCalls injectCommonApiCalls(CommonApiCalls instance) {
    CommonApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    CommonApiCalls_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private CollegeApiCalls injectCollegeApiCalls(CollegeApiCalls instance) {
    CollegeApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    CollegeApiCalls_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private AppUpdateUtils injectAppUpdateUtils(AppUpdateUtils instance) {
    AppUpdateUtils_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    return instance;
  }

  private SegmentUtils injectSegmentUtils(SegmentUtils instance) {
    SegmentUtils_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Only the pm member is set. The module's own provide methods are not called from here.
   */
  private NetworkModule injectNetworkModule(NetworkModule instance) {
    NetworkModule_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * The upload workers take their client from provideBasicProductClient, built on the second
   * Retrofit. They never get the ProductClient that uses the main Retrofit.
   */
  private PostUploadFileLinkingWorker injectPostUploadFileLinkingWorker(
      PostUploadFileLinkingWorker instance) {
    PostUploadFileLinkingWorker_MembersInjector.injectProductClient(
        instance, provideBasicProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BankAccountRepo injectBankAccountRepo(BankAccountRepo instance) {
    BankAccountRepo_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private PreFileUploadWorker injectPreFileUploadWorker(PreFileUploadWorker instance) {
    PreFileUploadWorker_MembersInjector.injectProductClient(
        instance, provideBasicProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets the shared Gson, the same instance both Retrofit builders use, along with preferences and
   * the ProductClient.
   */
  private RCImageUploadJob injectRCImageUploadJob(RCImageUploadJob instance) {
    RCImageUploadJob_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    RCImageUploadJob_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    RCImageUploadJob_MembersInjector.injectGson(instance, provideGson$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets the same JobManager that every ChatMessageUtils wraps.
   */
  private MyGcmJobService injectMyGcmJobService(MyGcmJobService instance) {
    MyGcmJobService_MembersInjector.injectJobManager(
        instance, provideJobManager$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private RazorPayActivity injectRazorPayActivity(RazorPayActivity instance) {
    RazorPayActivity_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    RazorPayActivity_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * This CommonApiCalls gets both clients, CollectionClient first, and then preferences. All three
   * are singletons.
   */
  private com.alvatia.TotalRecall.ApiCalls.CommonApiCalls injectCommonApiCalls2(
      com.alvatia.TotalRecall.ApiCalls.CommonApiCalls instance) {
    com.alvatia.TotalRecall.ApiCalls.CommonApiCalls_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    com.alvatia.TotalRecall.ApiCalls.CommonApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    com.alvatia.TotalRecall.ApiCalls.CommonApiCalls_MembersInjector.injectPm(
        instance, preferencesManagerProvider.get());
    return instance;
  }

  private DoStuff injectDoStuff(DoStuff instance) {
    DoStuff_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * The data holder, preferences and CollectionClient are all scoped, so this view sees the same
   * BA state as the other BA screens.
   */
  private BASwipableListView injectBASwipableListView(BASwipableListView instance) {
    BASwipableListView_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BASwipableListView_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BASwipableListView_MembersInjector.injectClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Same three shared objects as BASwipableListView, plus the shared AllAnalytics.
   */
  private BATaskUserFunnel injectBATaskUserFunnel(BATaskUserFunnel instance) {
    BATaskUserFunnel_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BATaskUserFunnel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BATaskUserFunnel_MembersInjector.injectClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    BATaskUserFunnel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets a fresh ChatMessageUtils. Its ViewModelFactory gives UserDocsViewModel a separate
   * WorkManagerRepo each time one is requested.
   */
  private UserDocs injectUserDocs(UserDocs instance) {
    UserDocs_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    UserDocs_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    UserDocs_MembersInjector.injectTrAnalytics(instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    UserDocs_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    UserDocs_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Fills the passed BARepository. The scoped instance from BADataModule is only filled if the
   * caller passes that one here.
   */
  private BARepository injectBARepository(BARepository instance) {
    BARepository_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BARepository_MembersInjector.injectData_holder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BARepository_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    BARepository_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Adapter gets the shared CollectionClient and AllAnalytics.
   */
  private BA_Task_New_Reminder_User_Adapter injectBA_Task_New_Reminder_User_Adapter(
      BA_Task_New_Reminder_User_Adapter instance) {
    BA_Task_New_Reminder_User_Adapter_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    BA_Task_New_Reminder_User_Adapter_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupon_Share_With_User_Fragment injectBA_Coupon_Share_With_User_Fragment(
      BA_Coupon_Share_With_User_Fragment instance) {
    BA_Coupon_Share_With_User_Fragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Fills the passed helper. It is only the scoped one handed to the coupon ViewModels if the
   * caller passes that one.
   */
  private BANotificationSharingHelper injectBANotificationSharingHelper(
      BANotificationSharingHelper instance) {
    BANotificationSharingHelper_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    BANotificationSharingHelper_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Home_Activity injectBA_Home_Activity(BA_Home_Activity instance) {
    BA_Home_Activity_MembersInjector.injectDimensionUtil(
        instance, getDimensionsKeeper$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupons_Share_With_User_Adapter injectBA_Coupons_Share_With_User_Adapter(
      BA_Coupons_Share_With_User_Adapter instance) {
    BA_Coupons_Share_With_User_Adapter_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupons_Share_With_Contacts_Adapter injectBA_Coupons_Share_With_Contacts_Adapter(
      BA_Coupons_Share_With_Contacts_Adapter instance) {
    BA_Coupons_Share_With_Contacts_Adapter_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupons_Share_With_Contacts_Fragment injectBA_Coupons_Share_With_Contacts_Fragment(
      BA_Coupons_Share_With_Contacts_Fragment instance) {
    BA_Coupons_Share_With_Contacts_Fragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Only the ViewModelFactory is set. The fragment's ViewModels come from the map or from its own
   * code.
   */
  private BA_Task_Fragment injectBA_Task_Fragment(BA_Task_Fragment instance) {
    BA_Task_Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private Roles_Stats_Adapter injectRoles_Stats_Adapter(Roles_Stats_Adapter instance) {
    Roles_Stats_Adapter_MembersInjector.injectDimensionUtil(
        instance, getDimensionsKeeper$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupons_Fragment injectBA_Coupons_Fragment(BA_Coupons_Fragment instance) {
    BA_Coupons_Fragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Roles_Fragment injectBA_Roles_Fragment(BA_Roles_Fragment instance) {
    BA_Roles_Fragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    BA_Roles_Fragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Gets the shared FirebaseRemoteConfig, the same instance FilterFragment and the task screens
   * read.
   */
  private TimeFilterBottomSheetDialogForRoles injectTimeFilterBottomSheetDialogForRoles(
      TimeFilterBottomSheetDialogForRoles instance) {
    TimeFilterBottomSheetDialogForRoles_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    TimeFilterBottomSheetDialogForRoles_MembersInjector.injectFirebaseRemoteConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Analytics is set before CollectionClient. Both are singletons.
   */
  private DocumentAdapter injectDocumentAdapter(DocumentAdapter instance) {
    DocumentAdapter_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    DocumentAdapter_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private DocumentViewerFragment injectDocumentViewerFragment(DocumentViewerFragment instance) {
    DocumentViewerFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * getChatMessageUtils and getWorkManagerRepo each build a new object here. The repo is not the
   * one any UserDocsViewModel from the injected factory uses.
   */
  private WetSignFragment injectWetSignFragment(WetSignFragment instance) {
    WetSignFragment_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    WetSignFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    WetSignFragment_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    WetSignFragment_MembersInjector.injectRepo(instance, getWorkManagerRepo());
    WetSignFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    WetSignFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets the shared BA_Data_Holder under the member name data_holder.
   */
  private MyTeamSingleAgent injectMyTeamSingleAgent(MyTeamSingleAgent instance) {
    MyTeamSingleAgent_MembersInjector.injectData_holder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private UploadCreditScore injectUploadCreditScore(UploadCreditScore instance) {
    UploadCreditScore_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    UploadCreditScore_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * The ChatMessageUtils goes in through injectMessageUtils and is a new instance per injection.
   */
  private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
    PermissionFragment_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    PermissionFragment_MembersInjector.injectMessageUtils(instance, getChatMessageUtils());
    return instance;
  }

  private ShareScreenFragment injectShareScreenFragment(ShareScreenFragment instance) {
    ShareScreenFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    ShareScreenFragment_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private LocationUtils injectLocationUtils(LocationUtils instance) {
    LocationUtils_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private BATaskBaseAdapter injectBATaskBaseAdapter(BATaskBaseAdapter instance) {
    BATaskBaseAdapter_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BATaskBaseAdapter_MembersInjector.injectAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Only the ViewModelFactory is set. UserDetailViewModel from it gets a new UserDetailRepo on
   * each request.
   */
  private UserDetailFragment injectUserDetailFragment(UserDetailFragment instance) {
    UserDetailFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BAESignFragment injectBAESignFragment(BAESignFragment instance) {
    BAESignFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * ApiCaller members get both clients. The scoped ApiCaller from BADataModule is only filled if
   * the caller passes that instance.
   */
  private ApiCaller injectApiCaller(ApiCaller instance) {
    ApiCaller_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    ApiCaller_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private DocUpload injectDocUpload(DocUpload instance) {
    DocUpload_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PDFUnzippingEtc injectPDFUnzippingEtc(PDFUnzippingEtc instance) {
    PDFUnzippingEtc_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    PDFUnzippingEtc_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    PDFUnzippingEtc_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    PDFUnzippingEtc_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * FirebaseRemoteConfig goes in through injectFirebaseConfig. FilterFragmentViewModel from the
   * factory reads through the scoped BARepository.
   */
  private FilterFragment injectFilterFragment(FilterFragment instance) {
    FilterFragment_MembersInjector.injectFirebaseConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    FilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MyAndroidFirebaseInstanceIdService injectMyAndroidFirebaseInstanceIdService(
      MyAndroidFirebaseInstanceIdService instance) {
    MyAndroidFirebaseInstanceIdService_MembersInjector.injectPm(
        instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Holder and loader are the same BA_Data_Holder and BARepository given to the BA ViewModels, so
   * the sheet and those screens share state.
   */
  private DialogBAApprovalSheet injectDialogBAApprovalSheet(DialogBAApprovalSheet instance) {
    DialogBAApprovalSheet_MembersInjector.injectHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    DialogBAApprovalSheet_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets both clients, preferences and analytics. All four are singletons.
   */
  private SignUpRepository injectSignUpRepository(SignUpRepository instance) {
    SignUpRepository_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    SignUpRepository_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    SignUpRepository_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    SignUpRepository_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private CreatePasswordViewModel injectCreatePasswordViewModel(CreatePasswordViewModel instance) {
    CreatePasswordViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private SignUpViewModel injectSignUpViewModel(SignUpViewModel instance) {
    SignUpViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private BasicInfoViewModel injectBasicInfoViewModel(BasicInfoViewModel instance) {
    BasicInfoViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BasicInfoViewModel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    LoginViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private ProgressViewModel injectProgressViewModel(ProgressViewModel instance) {
    ProgressViewModel_MembersInjector.injectAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Loader and holder are the scoped BARepository and BA_Data_Holder shared with the task, coupon
   * and search screens.
   */
  private BA_Home_Activity_ViewModel injectBA_Home_Activity_ViewModel(
      BA_Home_Activity_ViewModel instance) {
    BA_Home_Activity_ViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BA_Home_Activity_ViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    BA_Home_Activity_ViewModel_MembersInjector.injectHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BA_Home_Activity_ViewModel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Same shared repository and holder as the home ViewModel, plus preferences and analytics.
   */
  private BA_Task_FragmentViewModel injectBA_Task_FragmentViewModel(
      BA_Task_FragmentViewModel instance) {
    BA_Task_FragmentViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    BA_Task_FragmentViewModel_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BA_Task_FragmentViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BA_Task_FragmentViewModel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Search_FragmentViewModel injectBA_Search_FragmentViewModel(
      BA_Search_FragmentViewModel instance) {
    BA_Search_FragmentViewModel_MembersInjector.injectData_holder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BA_Search_FragmentViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Coupons_FragmentViewModel injectBA_Coupons_FragmentViewModel(
      BA_Coupons_FragmentViewModel instance) {
    BA_Coupons_FragmentViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    BA_Coupons_FragmentViewModel_MembersInjector.injectHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * The sharing helper is the scoped one, the same object BACouponShareWithUsersViewModel gets.
   */
  private BACouponShareWithContactsViewModel injectBACouponShareWithContactsViewModel(
      BACouponShareWithContactsViewModel instance) {
    BACouponShareWithContactsViewModel_MembersInjector.injectNotificationSharingHelper(
        instance, getBaNotificationAndSharingHelper$app_totalrecallappReleaseProvider.get());
    BACouponShareWithContactsViewModel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BACouponShareWithUsersViewModel injectBACouponShareWithUsersViewModel(
      BACouponShareWithUsersViewModel instance) {
    BACouponShareWithUsersViewModel_MembersInjector.injectNotificationSharingHelper(
        instance, getBaNotificationAndSharingHelper$app_totalrecallappReleaseProvider.get());
    BACouponShareWithUsersViewModel_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BA_Roles_FragmentViewModel injectBA_Roles_FragmentViewModel(
      BA_Roles_FragmentViewModel instance) {
    BA_Roles_FragmentViewModel_MembersInjector.injectRepository(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private Hierarchy_Children_FragmentViewModel injectHierarchy_Children_FragmentViewModel(
      Hierarchy_Children_FragmentViewModel instance) {
    Hierarchy_Children_FragmentViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets a new WorkManagerRepo per injection, not shared with WetSignFragment or
   * SignedDocUploadFragment.
   */
  private DocUploadViewModel injectDocUploadViewModel(DocUploadViewModel instance) {
    DocUploadViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    DocUploadViewModel_MembersInjector.injectRepo(instance, getWorkManagerRepo());
    return instance;
  }

  /**
   * Gets the scoped ApiCaller shared by the other e-sign ViewModels.
   */
  private DocsViewModel injectDocsViewModel(DocsViewModel instance) {
    DocsViewModel_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    DocsViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private FormViewModel injectFormViewModel(FormViewModel instance) {
    FormViewModel_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private LeegalityViewModel injectLeegalityViewModel(LeegalityViewModel instance) {
    LeegalityViewModel_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    LeegalityViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private NoAadharViewModel injectNoAadharViewModel(NoAadharViewModel instance) {
    NoAadharViewModel_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    NoAadharViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private AgreementViewModel injectAgreementViewModel(AgreementViewModel instance) {
    AgreementViewModel_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    AgreementViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private S3ApiCall injectS3ApiCall(S3ApiCall instance) {
    S3ApiCall_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BATaskNewPresenter injectBATaskNewPresenter(BATaskNewPresenter instance) {
    BATaskNewPresenter_MembersInjector.injectApiCaller(
        instance, getApiCaller$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * The CollectionClient goes in through injectCollecitonClient under that spelling. The
   * ChatMessageUtils is new per injection.
   */
  private SignedDocFlow injectSignedDocFlow(SignedDocFlow instance) {
    SignedDocFlow_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    SignedDocFlow_MembersInjector.injectCollecitonClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    SignedDocFlow_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    return instance;
  }

  private SignedDocListFragment injectSignedDocListFragment(SignedDocListFragment instance) {
    SignedDocListFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    SignedDocListFragment_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Gets a new repo and a new ChatMessageUtils. Preferences, holder, ProductClient and factory are
   * shared.
   */
  private SignedDocUploadFragment injectSignedDocUploadFragment(SignedDocUploadFragment instance) {
    SignedDocUploadFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    SignedDocUploadFragment_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    SignedDocUploadFragment_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    SignedDocUploadFragment_MembersInjector.injectRepo(instance, getWorkManagerRepo());
    SignedDocUploadFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    SignedDocUploadFragment_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    return instance;
  }

  /**
   * ChatMessageUtils is new per injection. ProductClient and preferences are shared.
   */
  private SignedDocFlowViewModel injectSignedDocFlowViewModel(SignedDocFlowViewModel instance) {
    SignedDocFlowViewModel_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    SignedDocFlowViewModel_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    SignedDocFlowViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private AcceptTaskAdapter injectAcceptTaskAdapter(AcceptTaskAdapter instance) {
    AcceptTaskAdapter_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    AcceptTaskAdapter_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private DashboardAdapter injectDashboardAdapter(DashboardAdapter instance) {
    DashboardAdapter_MembersInjector.injectDimensionUtil(
        instance, getDimensionsKeeper$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Fills the passed PerformanceRepo with CollectionClient. The scoped repo from BADataModule is
   * only filled if the caller passes it.
   */
  private PerformanceRepo injectPerformanceRepo(PerformanceRepo instance) {
    PerformanceRepo_MembersInjector.injectClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private EditTaskApiCalls injectEditTaskApiCalls(EditTaskApiCalls instance) {
    EditTaskApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    EditTaskApiCalls_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    EditTaskApiCalls_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    EditTaskApiCalls_MembersInjector.injectChatMessageUtils(instance, getChatMessageUtils());
    return instance;
  }

  /**
   * Gets the scoped FirebaseRemoteConfig. SingleTaskCommonViewModel from the factory gets fresh
   * task and call repos each time.
   */
  private SingleTaskCommon injectSingleTaskCommon(SingleTaskCommon instance) {
    SingleTaskCommon_MembersInjector.injectFirebaseRemoteConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    SingleTaskCommon_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    SingleTaskCommon_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    SingleTaskCommon_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Gets the scoped LocationRepo, so every TaskCommon writes through the same repo.
   */
  private TaskCommon injectTaskCommon(TaskCommon instance) {
    TaskCommon_MembersInjector.injectRepo(instance, locationRepoProvider.get());
    return instance;
  }

  private TaskCommonAdapter injectTaskCommonAdapter(TaskCommonAdapter instance) {
    TaskCommonAdapter_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private CommonListView injectCommonListView(CommonListView instance) {
    CommonListView_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    CommonListView_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    CommonListView_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SmsIntentServices injectSmsIntentServices(SmsIntentServices instance) {
    SmsIntentServices_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    SmsIntentServices_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private SmsUtils injectSmsUtils(SmsUtils instance) {
    SmsUtils_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private CurrentLocationServices injectCurrentLocationServices(CurrentLocationServices instance) {
    CurrentLocationServices_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    CurrentLocationServices_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * TransactionDao comes from provideLoanDaoProvider and reads the single AppDB.
   */
  private WalletAddViewModel injectWalletAddViewModel(WalletAddViewModel instance) {
    WalletAddViewModel_MembersInjector.injectTransactionDao(instance, provideLoanDaoProvider.get());
    return instance;
  }

  /**
   * Both DAOs come from the same AppDB, so account and transaction data here are read from one
   * database.
   */
  private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
    AccountsActivity_MembersInjector.injectDao(instance, provideAcountDaoProvider.get());
    AccountsActivity_MembersInjector.injectTDao(instance, provideLoanDaoProvider.get());
    return instance;
  }

  /**
   * Shares the TransactionDao with WalletAddViewModel and AccountsActivity.
   */
  private SmsUtilsNew injectSmsUtilsNew(SmsUtilsNew instance) {
    SmsUtilsNew_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    SmsUtilsNew_MembersInjector.injectTransactionDao(instance, provideLoanDaoProvider.get());
    return instance;
  }

  private BA_TaskFragmentCardViewModel injectBA_TaskFragmentCardViewModel(
      BA_TaskFragmentCardViewModel instance) {
    BA_TaskFragmentCardViewModel_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    BA_TaskFragmentCardViewModel_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BA_TaskFragmentCardViewModel_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private BA_Task_Fragment_card injectBA_Task_Fragment_card(BA_Task_Fragment_card instance) {
    BA_Task_Fragment_card_MembersInjector.injectCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    BA_Task_Fragment_card_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    BA_Task_Fragment_card_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    BA_Task_Fragment_card_MembersInjector.injectData_holder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private PaymentApiCalls injectPaymentApiCalls(PaymentApiCalls instance) {
    PaymentApiCalls_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private EditTaskCommon injectEditTaskCommon(EditTaskCommon instance) {
    EditTaskCommon_MembersInjector.injectFirebaseRemoteConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private PerformanceDashboardFragment injectPerformanceDashboardFragment(
      PerformanceDashboardFragment instance) {
    PerformanceDashboardFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ImmediateSegmentFragment injectImmediateSegmentFragment(
      ImmediateSegmentFragment instance) {
    ImmediateSegmentFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BaSegmentFragment injectBaSegmentFragment(BaSegmentFragment instance) {
    BaSegmentFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BankAccountsFragment injectBankAccountsFragment(BankAccountsFragment instance) {
    BankAccountsFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddBankAccountFragment injectAddBankAccountFragment(AddBankAccountFragment instance) {
    AddBankAccountFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Gets both clients, preferences, analytics and remote config, all scoped. It is only the
   * TasksViewModel repo if the caller passes that instance.
   */
  private CollectionRepository injectCollectionRepository(CollectionRepository instance) {
    CollectionRepository_MembersInjector.injectMProductClient(
        instance, provideProductClient$app_totalrecallappReleaseProvider.get());
    CollectionRepository_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    CollectionRepository_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    CollectionRepository_MembersInjector.injectTrAnalytics(
        instance, getTrAnalytics$app_totalrecallappReleaseProvider.get());
    CollectionRepository_MembersInjector.injectFirebaseRemoteConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * DocumentsDao reads the same AppDB as the transaction and account DAOs.
   */
  private UserDocsAdapter injectUserDocsAdapter(UserDocsAdapter instance) {
    UserDocsAdapter_MembersInjector.injectDocsDao(instance, provideDocumentsDaoProvider.get());
    return instance;
  }

  private CameraPreviewFragment injectCameraPreviewFragment(CameraPreviewFragment instance) {
    CameraPreviewFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CameraFragment injectCameraFragment(CameraFragment instance) {
    CameraFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LastStateFilterDialog injectLastStateFilterDialog(LastStateFilterDialog instance) {
    LastStateFilterDialog_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ReasonsFunnelFragment injectReasonsFunnelFragment(ReasonsFunnelFragment instance) {
    ReasonsFunnelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    ReasonsFunnelFragment_MembersInjector.injectDataHolder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    ReasonsFunnelFragment_MembersInjector.injectLoader(
        instance, getBaRepository$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private RcEsignFragment injectRcEsignFragment(RcEsignFragment instance) {
    RcEsignFragment_MembersInjector.injectMProductClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    RcEsignFragment_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private RcLeegalityViewModel injectRcLeegalityViewModel(RcLeegalityViewModel instance) {
    RcLeegalityViewModel_MembersInjector.injectMProductClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private RCEsingRepo injectRCEsingRepo(RCEsingRepo instance) {
    RCEsingRepo_MembersInjector.injectMUserClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private CommonFormActivity injectCommonFormActivity(CommonFormActivity instance) {
    CommonFormActivity_MembersInjector.injectFirebaseRemoteConfig(
        instance, getFirebaseRemoteConfig$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BANewStatsAdapter injectBANewStatsAdapter(BANewStatsAdapter instance) {
    BANewStatsAdapter_MembersInjector.injectDimensionUtil(
        instance, getDimensionsKeeper$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private BANewUserAdapter injectBANewUserAdapter(BANewUserAdapter instance) {
    BANewUserAdapter_MembersInjector.injectData_holder(
        instance, getBaDataHolder$app_totalrecallappReleaseProvider.get());
    BANewUserAdapter_MembersInjector.injectPm(instance, preferencesManagerProvider.get());
    return instance;
  }

  private CollectionDispositionFragment injectCollectionDispositionFragment(
      CollectionDispositionFragment instance) {
    CollectionDispositionFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private UserContactListRepo injectUserContactListRepo(UserContactListRepo instance) {
    UserContactListRepo_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  private PaymentHistoryRepo injectPaymentHistoryRepo(PaymentHistoryRepo instance) {
    PaymentHistoryRepo_MembersInjector.injectMCollectionClient(
        instance, provideCollectionClient$app_totalrecallappReleaseProvider.get());
    return instance;
  }

  /**
   * Collects module instances for build(). Only applicationModule has no default.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private TRNetworkModule tRNetworkModule;

    private TRJobModule tRJobModule;

    private BADataModule bADataModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException when no ApplicationModule was given, because Context,
     * Application and the database all come from it. Every other module falls back to a new
     * no-argument instance. Each build() returns a separate component with its own set of
     * singletons, so two builds share nothing.
     */
    public MainComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (this.bADataModule == null) {
        this.bADataModule = new BADataModule();
      }
      if (this.tRJobModule == null) {
        this.tRJobModule = new TRJobModule();
      }
      if (this.tRNetworkModule == null) {
        this.tRNetworkModule = new TRNetworkModule();
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module shows up
     * here rather than in build(). Calling a setter again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * If this is never called, build() creates a new NetworkModule. That default is not passed
     * through inject(NetworkModule).
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder tRNetworkModule(TRNetworkModule tRNetworkModule) {
      this.tRNetworkModule = Preconditions.checkNotNull(tRNetworkModule);
      return this;
    }

    public Builder tRJobModule(TRJobModule tRJobModule) {
      this.tRJobModule = Preconditions.checkNotNull(tRJobModule);
      return this;
    }

    public Builder bADataModule(BADataModule bADataModule) {
      this.bADataModule = Preconditions.checkNotNull(bADataModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
