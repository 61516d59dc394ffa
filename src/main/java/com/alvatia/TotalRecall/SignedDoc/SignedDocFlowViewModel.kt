/*
 * Drives the signed-document screen: getAllDocs, discard and offlineSign show the view's progress
 * bar, run a ProductClient request off the main thread and report the outcome to SignedDocFlowView
 * on the main thread. Successful discard and offline-sign responses also update PreferencesManager
 * before the view is told. getS3Model works apart from the view, fetching upload parameters and
 * handing a prepared chat message to the upload job. setView must be called before any request
 * method, since the view is a lateinit field.
 */
package com.alvatia.TotalRecall.SignedDoc

import android.annotation.SuppressLint

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.alvatia.ApiCalls.S3Api.GetS3LinkListener
import com.alvatia.ApiCalls.S3Api.S3ApiCall
import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.client.ProductClient
import com.alvatia.model.ChatMessage
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.model.event.ImageError
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.PreferencesManager

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SignedDocFlowViewModel : BaseViewModel<SignedDocFlowNavigator>() {
    @Inject
    lateinit var mProductClient : ProductClient
    private lateinit var view: SignedDocFlowView
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var chatMessageUtils: ChatMessageUtils
       /**
        * Dependencies are injected during construction; if App.appComponent is null the call is
        * skipped and the lateinit fields stay unset, so touching them later throws.
        */
       init {
           App.appComponent?.inject(this)

       }

    /**
     * Must run before getAllDocs, discard or offlineSign, otherwise reading the lateinit view
     * throws.
     */
    fun setView(view: SignedDocFlowView) {
        this.view = view
    }

      @SuppressLint("RxLeakedSubscription")
          fun getAllDocs() {
            view.handleProgressBarVisibility(true)
            // Work runs on the IO scheduler and results are observed on the main thread, so the
            // view callbacks below run on the UI thread.
            mProductClient.getUserDocumentsStatus()!!.subscribeOn(Schedulers.io())!!.observeOn(
            AndroidSchedulers.mainThread())!!.subscribe(object : DisposableObserver<UserDocumentsModel>() {
               @RequiresApi(api = 21)
               override fun onNext(userDocumentsModel: UserDocumentsModel) {
                   view.handleProgressBarVisibility(false)
                   // Exceptions thrown by the view are caught and printed so they do not escape
                   // the Rx callback.
                   try {
                       view.onSuccessUserDocs(userDocumentsModel)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }

               }

               override fun onError(e: Throwable) {
                   view.handleProgressBarVisibility(false)
                   try {
                      view.onErrorUserDocs()
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }

               }

               override fun onComplete() {}
           })
       }



    fun discard(){
        view.handleProgressBarVisibility(true)
        mProductClient.discard()!!.subscribeOn(Schedulers.newThread())!!.observeOn(AndroidSchedulers.mainThread())!!
                .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                    public override fun onNext(s: ProfileAcceptResponse) {
                        view.handleProgressBarVisibility(false)
                        // Only a result of exactly "success" resets verificationStep to 1 and
                        // notifies the view; any other result, e.g. "failed", just hides the
                        // progress bar.
                        if (s.result == "success") {
                            pm.verificationStep = 1
                            view.onSuccessDiscard()
                        }
                    }

                    public override fun onError(throwable: Throwable) {
                        view.handleProgressBarVisibility(false)
                        view.onErrorDiscard()
                    }

                    public override fun onComplete() {}
                })

    }

    fun offlineSign() {
         view.handleProgressBarVisibility(true)
        mProductClient.offlineSign()!!.subscribeOn(Schedulers.newThread())!!.observeOn(AndroidSchedulers.mainThread())!!.subscribe(object : DisposableObserver<OfflineSignResponse>() {
            public override fun onNext(s: OfflineSignResponse) {
                view.handleProgressBarVisibility(false)

                // Preferences are written before onSuccessOfflineSign so the view reads the
                // completed step and uploaded flag; a non-success result only hides the progress
                // bar.
                if (s.result == "success") {
                    App.allAnalytics!!.logEvent(AllAnalytics.WET_SIGN_REQUEST)
                    pm.setVerifyStepComplete(true)
                    pm.wetSignDocUploaded = true

                    view.onSuccessOfflineSign()
                }
            }

            public override fun onError(throwable: Throwable) {
                view.handleProgressBarVisibility(false)

                view.onErrorOfflinSign()
            }

            public override fun onComplete() {}
        })
    }

    fun getS3Model(filePath: String, type: String) {
        val imageMessage = ChatMessage.ImageMessage()
        imageMessage.thumbnailFilePath = filePath
        imageMessage.thumbnailSmallFilePath = filePath
        imageMessage.image_tag = type
        // The message is stamped with the current time when it is built, not when the upload
        // finishes, and the listener below captures it.
        val chatMsg = ChatMessage(pm.fullname, pm.phoneNumber, Gson().toJson(imageMessage)!!, System.currentTimeMillis(), 2, 0, 0)
        chatMsg.sentStatus = 0
        // No progress bar or view callback here; success hands the message and S3 parameters to
        // the upload job, and failure is broadcast as ImageError on the default EventBus.
        S3ApiCall().getS3Model(object : GetS3LinkListener {
            override fun onSuccess(s3ImageParamsResponseModel: S3ImageParamsResponseModel) {
                chatMessageUtils.triggerFileUploadJob(chatMsg, s3ImageParamsResponseModel)
            }

            override fun onFail(e: Throwable) {
                EventBus.getDefault().post(ImageError())
            }
        })
    }






    }
