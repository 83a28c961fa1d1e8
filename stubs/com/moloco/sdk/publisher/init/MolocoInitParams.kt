// Stand-in for the Moloco SDK's initialization parameters.
package com.moloco.sdk.publisher.init

import android.content.Context
import com.moloco.sdk.publisher.MediationInfo

class MolocoInitParams(val context: Context, val appKey: String, mediationInfo: MediationInfo)
