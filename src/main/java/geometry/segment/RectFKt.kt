package geometry.segment
