#version 150

// Cube vertices of CubeRenderer.vertexFormat: the Color attribute is the cube's colour.
in vec3 Position;
in vec4 Color;
in vec2 UV0;
in vec3 Normal;

uniform sampler2D Sampler2;
uniform mat4 ModelViewMat;
uniform mat4 ProjMat;
uniform mat3 NormalViewMat;
uniform ivec2 UV2;

out vec4 vertexColor;
out vec2 texCoord0;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    vec3 normal = normalize(NormalViewMat * Normal);
    float shade = 0.6 + 0.4 * abs(normal.y);
    vertexColor = vec4(Color.rgb * shade, Color.a) * texelFetch(Sampler2, UV2 / 16, 0);
    texCoord0 = UV0;
}
