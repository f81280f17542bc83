package com.selvinor.faq.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.core2.AppComponent
import app.dialog.DialogHelper
import com.selvinor.base_features.CustomActivity
import com.selvinor.customer_service_data.dto.GetCustomerServiceResponse
import com.selvinor.faq.complaint.ComplaintActivity
import customerservice.api.CustomerServiceApi
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * Customer care, opened from a help-centre article: the ways to reach customer service. It loads the service's
 * contact (CustomerServiceApi.getCustomerServiceInfo) and offers a WhatsApp chat with its phone number and an e-mail to
 * its address, where the contact holds them, and the complaint form; a contact that can't be loaded leaves the
 * complaint form alone. Back closes the screen.
 */
class CustomerCareSelectionActivity : CustomActivity() {

    /** The service's contact once loaded; null while loading or when it can't be loaded. */
    private val contact = mutableStateOf<GetCustomerServiceResponse?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val api = (component.retrofitProvider.get() as Retrofit).create(CustomerServiceApi::class.java)
        lifecycleScope.launch {
            contact.value = try {
                api.getCustomerServiceInfo().body()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        setContent {
            MaterialTheme {
                Column {
                    TextButton(onClick = { finish() }) { Text(stringResource(R.string.faq_back)) }
                    Text(stringResource(R.string.customer_care_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                    contact.value?.phoneNumber?.takeIf { it.isNotBlank() }?.let { phone ->
                        TextButton(onClick = { DialogHelper.openWhatsAppChat(this@CustomerCareSelectionActivity, supportFragmentManager, phone) }) {
                            Text(stringResource(R.string.customer_care_whatsapp))
                        }
                    }
                    contact.value?.email?.takeIf { it.isNotBlank() }?.let { email ->
                        TextButton(onClick = { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) }) {
                            Text(stringResource(R.string.customer_care_email))
                        }
                    }
                    TextButton(onClick = { open(Intent(this@CustomerCareSelectionActivity, ComplaintActivity::class.java)) }) {
                        Text(stringResource(R.string.complaint_title))
                    }
                }
            }
        }
    }

    /** Starts [intent]; with no app to take it (no e-mail app), nothing opens. */
    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
