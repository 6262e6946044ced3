package app.matrix

import org.opencv.core.Mat

/**
 * 矩阵乘法
 * @param other 右乘的矩阵
 */
fun Mat.matMul(other: Mat): Mat {
    return this.matMul(other)
}
