/*
 * View holder that wraps an empty-view binding with no behaviour of its own.
 */
package com.cyvenor.newbee.ui.vh

import com.cyvenor.newbee.databinding.NewbeeEmptyViewBinding
import com.cyvenor.newbee.ui.base.NBDataBindingVH

class NBEmptyViewVH(binding: NewbeeEmptyViewBinding) : NBDataBindingVH<NewbeeEmptyViewBinding>(binding)
