/*
 * Lists the classes that get their fields filled in after they are created. Activities, services,
 * a receiver, workers, API wrappers and network helpers each pass themselves to the matching
 * inject overload, and the component's implementation sets their injectable members. Each overload
 * covers one concrete type, so a new class that needs injection needs its own entry here.
 */
package com.alvatia.dagger

import com.alvatia.ApiCalls.CollegeApi.CollegeApiCalls
import com.alvatia.ApiCalls.CollegeApi.SegmentUtils
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls
import com.alvatia.ApiCalls.CourseApi.CourseApiCalls
import com.alvatia.ApiCalls.OrderApi.OrderApiCalls
import com.alvatia.ApiCalls.ProfileApi.ProfileApiCalls
import com.alvatia.AppUpdate.AppUpdateActivity
import com.alvatia.AppUpdate.AppUpdateUtils
import com.alvatia.AppWiseUtis.AppWise
import com.alvatia.AppWiseUtis.Contacts.GetContactsIntentServices
import com.alvatia.AppWiseUtis.Location.LocationIntentServices
import com.alvatia.AppWiseUtis.UploadDataUtil
import com.alvatia.GetS3Url
import com.alvatia.NewLook.bankAccount.BankAccountRepo
import com.alvatia.Splash.SplashActivity
import com.alvatia.dagger.module.NetworkModule
import com.alvatia.receivers.CampaignReceiver
import com.alvatia.util.AllAnalytics
import com.alvatia.util.EncryptionInterceptor
import com.alvatia.widgets.CustomErrorDialog
import com.alvatia.work.FileUploadRepository
import com.alvatia.work.PostUploadFileLinkingWorker
import com.alvatia.work.PreFileUploadWorker

/**
 * Kotlin picks an overload at compile time from the argument's declared type. An instance held in
 * a variable of a type not listed here will not compile against these methods.
 */
interface AppComponent {

    fun inject(collegeApiCalls: CollegeApiCalls)

    fun inject(segmentUtils: SegmentUtils)

    fun inject(commonApiCalls: CommonApiCalls)

    fun inject(courseApiCalls: CourseApiCalls)

    fun inject(orderApiCalls: OrderApiCalls)

    fun inject(profileApiCalls: ProfileApiCalls)

    fun inject(appUpdateActivity: AppUpdateActivity)

    fun inject(appUpdateUtils: AppUpdateUtils)

    fun inject(appWise: AppWise)

    fun inject(getDataIntentServices: GetContactsIntentServices)

    fun inject(locationIntentServices: LocationIntentServices)

    fun inject(uploadDataUtil: UploadDataUtil)

    fun inject(getS3Url: GetS3Url)

    fun inject(bankAccountRepo: BankAccountRepo)

    fun inject(sp: SplashActivity)

    fun inject(networkModule: NetworkModule)

    fun inject(cmp: CampaignReceiver)

    fun inject(aa: AllAnalytics)

    fun inject(encryptionInterceptor: EncryptionInterceptor)

    fun inject(customErrorDialog: CustomErrorDialog)

    fun inject(fileUploadRepository: FileUploadRepository)

    fun inject(postUploadFileLinkingWorker: PostUploadFileLinkingWorker)

    fun inject(preFileUploadWorker: PreFileUploadWorker)
}
