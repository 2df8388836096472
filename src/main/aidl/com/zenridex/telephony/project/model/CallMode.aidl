package com.zenridex.telephony.project.model;

parcelable CallMode;
