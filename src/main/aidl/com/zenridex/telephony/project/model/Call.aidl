package com.zenridex.telephony.project.model;

parcelable Call;
