package transitions

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

object AnimationSpecs {
    @JvmField
    val FloatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}
