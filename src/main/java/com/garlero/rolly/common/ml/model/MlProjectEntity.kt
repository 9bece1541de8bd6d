package com.garlero.rolly.common.ml.model

/** The app's name for a recognition result paired with its source picture. */
typealias MlProjectEntity = com.garlero.mlkit.db.entity.MlProjectEntity
