/*
 * Declares reading the Instance model, which can fail with IOException.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.model.Instance;

import java.io.IOException;

public interface InstanceService {

	Instance readInstance() throws IOException;
}
