package com.quarinex.component.function.ai.response;

import com.quarinex.component.base.RespModel;

/**
 * Base of the AI assistant's answers.
 */
public class KWAIRespModel extends RespModel {
}
